/*
 * Turns one-shot result flags from the main view model into user feedback. List deletion,
 * archiving and creation, and template save and delete, each show a short toast, while a
 * successful backup restore shows a message dialog. Each observer reacts only to TRUE and then
 * writes FALSE back into the same live data. A later re-delivery, such as after the activity is
 * recreated, therefore does not show the message again.
 */
package app.meldazo;

import android.widget.Toast;

import app.meldazo.dialog.MessageDialogFragment;
import app.meldazo.viewmodels.MainActivityViewModel;

import androidx.lifecycle.Observer;

public final class MainActivity$ResultObserver<T> implements Observer<Object> {
   /**
    * Indices 0 to 5 match the order of the observe calls in onCreate. Each case assumes the
    * observed value is a Boolean, and any other index throws a NullPointerException.
    */
   public final int index;
   public final Object activity;
   public final Object mainViewModel;

   public MainActivity$ResultObserver(int index, Object activity, Object mainViewModel) {
      this.index = index;
      this.activity = activity;
      this.mainViewModel = mainViewModel;
   }

   @Override
   public final void onChanged(Object value) {
      Boolean flag;
      switch (this.index) {
      case 0:
         flag = (Boolean) value;
         if (flag != null && flag) {
            // Duration 0 is Toast.LENGTH_SHORT. Writing FALSE below calls this observer again with
            // FALSE, which the null-and-true check ignores.
            Toast.makeText((MainActivity) this.activity, R.string.list_deleted, 0).show();
            ((MainActivityViewModel) this.mainViewModel).repository.listDeleted.setValue(Boolean.FALSE);
         }
         break;
      case 1:
         flag = (Boolean) value;
         if (flag != null && flag) {
            Toast.makeText((MainActivity) this.activity, R.string.list_archived, 0).show();
            ((MainActivityViewModel) this.mainViewModel).repository.listArchived.setValue(Boolean.FALSE);
         }
         break;
      case 2:
         flag = (Boolean) value;
         if (flag != null && flag) {
            Toast.makeText((MainActivity) this.activity, R.string.list_created, 0).show();
            ((MainActivityViewModel) this.mainViewModel).repository.listCreated.setValue(Boolean.FALSE);
         }
         break;
      case 3:
         flag = (Boolean) value;
         if (flag != null && flag) {
            Toast.makeText((MainActivity) this.activity, R.string.template_saved, 0).show();
            ((MainActivityViewModel) this.mainViewModel).repository.templateSaved.setValue(Boolean.FALSE);
         }
         break;
      case 4:
         flag = (Boolean) value;
         if (flag != null && flag) {
            Toast.makeText((MainActivity) this.activity, R.string.template_deleted, 0).show();
            ((MainActivityViewModel) this.mainViewModel).repository.templateDeleted.setValue(Boolean.FALSE);
         }
         break;
      case 5:
         flag = (Boolean) value;
         if (flag != null && flag) {
            // Restore success shows a dialog tagged "dialog" in the activity's fragment manager
            // instead of a toast. It resets through getBackupRestored rather than through a
            // repository field.
            MessageDialogFragment.newInstance(R.string.backup_restore_successful).show(((MainActivity) this.activity).getSupportFragmentManager(), "dialog");
            ((MainActivityViewModel) this.mainViewModel).getBackupRestored().setValue(Boolean.FALSE);
         }
         break;
      default:
         throw null;
      }

   }
}
