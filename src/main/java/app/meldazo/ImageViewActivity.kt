package app.meldazo

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.meldazo.databinding.ImageViewerBinding
import com.bumptech.glide.Glide

/**
 * Shows an item's stored image full screen. The item editors start it with the image's path in
 * the extra "imageUri".
 */
class ImageViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ImageViewerBinding = DataBindingUtil.setContentView(this, R.layout.activity_image_view)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        Glide.with(this).load(intent.getStringExtra("imageUri")).into(binding.photoView)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
