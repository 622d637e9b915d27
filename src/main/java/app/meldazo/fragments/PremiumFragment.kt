/*
 * Shows the premium purchase screen and reacts to billing state held in a BillingViewModel.
 * onCreateView inflates the binding, then onActivityCreated gets the view model, wires the
 * purchase button to launch the billing flow and observes three LiveData values. An entitled
 * purchase state moves the app to the main fragment, a price message fills or hides the price
 * text, and a true connection value shows an error toast.
 */
package app.meldazo.fragments

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import app.meldazo.R
import app.meldazo.databinding.FragmentPremiumBinding
import app.meldazo.viewmodels.BillingViewModel

import timber.log.Timber

class PremiumFragment : Fragment() {

    /**
     * Set in onCreateView and used by the observers, so it must be inflated before
     * onActivityCreated runs.
     */
    private lateinit var binding : FragmentPremiumBinding;
    private lateinit var billingViewModel: BillingViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPremiumBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoping the provider to this fragment keeps the same view model across configuration
        // changes of this screen.
        billingViewModel = ViewModelProvider(this).get(BillingViewModel::class.java)

        binding.getPremiumButton.setOnClickListener {
            billingViewModel.launchBillingFlow(activity as Activity)
            Timber.d("Started purchase flow for MeldaZo Premium")
        }

        // Observers are tied to viewLifecycleOwner, so they stop receiving updates once the view
        // is destroyed.
        billingViewModel.purchaseState
            .observe(viewLifecycleOwner, androidx.lifecycle.Observer { state ->
                if(state?.entitled == true) {
                    //If premium is entitled, move to the main fragment
                    findNavController().navigate(R.id.action_premiumFragment_to_mainFragment, Bundle())
                }
            })
        //Display the price
        billingViewModel.statusMessage
            .observe(viewLifecycleOwner, androidx.lifecycle.Observer {premiumPrice->
                premiumPrice?.let {
                    // The received price fills the premium_price format string.
                    binding.priceTextView.text = getString(R.string.premium_price, it)
                    binding.priceTextView.visibility = View.VISIBLE
                } ?: run {
                    //Hide view if no price
                    binding.priceTextView.visibility=View.GONE
                }
            })
        billingViewModel.connectionState
            .observe(viewLifecycleOwner,androidx.lifecycle.Observer { onConnected->
                onConnected?.let {
                    // Null and false values do nothing; only true shows the toast.
                    if (it){
                        //Billing flow failed to launch. Show toast and reset the flag.
                        Toast.makeText(requireContext(),R.string.billing_launch_error,Toast.LENGTH_LONG).show()
                        // Writes false to the repository's billingLaunchError after the toast has
                        // been shown.
                        billingViewModel.repository.billingLaunchError.value = false
                    }
                }
            })
    }
}
