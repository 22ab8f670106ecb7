/*
 * Shows an onboarding slider of images in a ViewPager2 with a dot indicator, a back button and a
 * next button, and sends the user to the Home screen when they move past either end. Images come
 * from saved pre-login splash data or, when there is none, from three bundled drawables;
 * startWorking sets them on the lazily built SliderAdapter. A page-change callback keeps both
 * button labels in step with the page, while the click handlers move one page or leave. The
 * context stored in onAttach and the binding made in onCreateView must both exist before
 * onViewCreated wires everything up, and the current page is written to the saved-state bundle
 * across recreation.
 */
package com.talbevel.app.ui

import app.ui.list.SliderAdapter

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talbevel.app.bean.PreLoginDTO
import com.talbevel.app.sync.syncmanager.GetPreLoginDetailsService
import com.talbevel.app.ui.databinding.FragmentTalbevelOnBoardingBinding
import com.talbevel.app.uilib.Home
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity
import com.talbevel.app.util.ApplicationUtil

class TalbevelOnBoardingFragment : TalbevelModuleSearchImplActivity() {

    private lateinit var binding: FragmentTalbevelOnBoardingBinding
    private var _context: Context? = null
    private var pagePosition = 0
    private var onBoardingImages: List<String>? = null

    /**
     * Built on first use, which happens in startWorking after onAttach has stored _context, so the
     * adapter receives the attached context.
     */
    private val onBoardingAdapter: SliderAdapter by lazy {
        SliderAdapter(_context)
    }

    /**
     * Returns the index i pages away from the current one, for example current 1 with i = -1 gives
     * 0; there is no range check.
     */
    private fun getItem(i: Int): Int {
        return binding.vpSlider.currentItem + i
    }

    /**
     * Gives each indicator dot 5 pixels of padding on the left and right and none on top and
     * bottom.
     */
    private fun setTabPadding(tab: TabLayout.Tab, position: Int) {
        tab.view.setPadding(5, 0, 5, 0)
    }



    /**
     * On any page after the first it moves back one page; on the first page, where the button
     * reads cancel, it leaves onboarding for the dashboard.
     */
    fun onPreviousClick(fragment: TalbevelOnBoardingFragment, view: View) {
        if (fragment.getItem(0) > 0) {
            fragment.binding.vpSlider.currentItem = getItem(-1)
        } else {
            fragment.navigateToDashboard()
        }
    }

    /**
     * Moves forward one page unless that would pass the last page: with 3 pages, current 1 goes to
     * 2, while current 2 gives 3, which is not below 3, so the dashboard opens.
     */
    fun onNextClick(fragment: TalbevelOnBoardingFragment, view: View) {
        if (fragment.getItem(1) < onBoardingAdapter.itemCount) {
            binding.vpSlider.currentItem = fragment.getItem(1)
        } else {
            fragment.navigateToDashboard()
        }
    }

    private fun initListener() {
        binding.apply {
            vpSlider.registerOnPageChangeCallback(object :
                    ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                        val itemCount = onBoardingAdapter.itemCount
                        val currentItem = binding.vpSlider.currentItem
                        // This is equal only when position is 0, so the first page labels the back
                        // button cancel and every other page labels it go back.
                        if (itemCount - position == itemCount) {
                            binding.tvBack.text = _context?.getString(R.string.cancel)
                        }else{
                            binding.tvBack.text = _context?.getString(R.string.go_back)
                        }
                        pagePosition = position
                        // Uses the settled current item rather than the scroll position: with 3
                        // pages the done text shows only while item 2 is current, and any other
                        // page clears the label so only the arrow remains.
                        if (currentItem + 1 == itemCount) {
                            showNextText(
                                _context?.getString(R.string.done)
                            )
                        } else {
                            showNextText("")
                        }
                    }

                })

            tvBack?.setOnClickListener {
                onPreviousClick(this@TalbevelOnBoardingFragment, it)
            }
            tvNext?.setOnClickListener {
                onNextClick(this@TalbevelOnBoardingFragment, it)

            }
        }
    }

    /** Navigate to Dashboard **/
    private fun navigateToDashboard() {
        val intent = Intent(requireContext(), Home::class.java)
        intent.putExtra("show_sync_progress", true)
        // Clearing the task leaves Home as the only activity, so pressing back from Home does not
        // return to onboarding.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        // Zero for both animations makes the switch to Home happen with no transition.
        requireActivity().overridePendingTransition(0, 0)
    }

    private fun setTheme() {
        binding.tvNext.backgroundTintList = ColorStateList.valueOf(darkLightModeWhiteAndPrimaryColor)
        binding.tvNext.setTextColor(darkLightModeTextColor)
    }
    /**
     * Sets the label and puts the forward arrow at the start of the next button, then hands the
     * arrow and text color to ApplicationUtil for that view; an empty title leaves just the arrow.
     */
    private fun showNextText(title: String?) {
        binding.tvNext.text = title
        binding.tvNext.setTextColor(darkLightModeTextColor)
        binding.tvNext.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_arrow_forward,
            0,
            0,
            0
        )
        ApplicationUtil.setUniversityColorAtViewDrawable(
            _context,
            R.drawable.ic_arrow_forward,
            darkLightModeTextColor,
            binding.tvNext,
            1
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentClassName = "TalbevelOnBoardingFragment"
        arguments
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTalbevelOnBoardingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTheme()
        initListener()
        startWorking(savedInstanceState)
    }

    /**
     * Fills the slider with the onboarding images, falling back to the bundled
     * images when no splash images are saved, and restores the saved page.
     *
     * @param savedInstanceState A Bundle containing the saved state of the fragment.
     */
    private fun startWorking(savedInstanceState: Bundle?) {

        val data: PreLoginDTO = GetPreLoginDetailsService.getSavedPreLoginDetails(context)
        // Null or empty splash data falls through to the bundled images below.
        if(!data.splash.isNullOrEmpty()){
            val onBoardingImages: MutableList<String> = ArrayList()

            for (pre in data.splash){
                // Entries whose image is null are skipped, so the page count can be lower than the
                // number of splash entries.
                pre.image?.let { onBoardingImages.add(it) }
            }
            onBoardingAdapter.items = onBoardingImages
            // The flag is set to match the kind of items just assigned: false for these strings,
            // true below for drawable ids.
            onBoardingAdapter.useResIds = false
            onBoardingAdapter.notifyDataSetChanged()

        }else{
            val  onboardImages = arrayListOf(R.drawable.img_onboarding_image_1,R.drawable.img_onboarding_image_2,R.drawable.img_onboarding_image_3)
            onBoardingAdapter.items = onboardImages
            onBoardingAdapter.useResIds = true
            onBoardingAdapter.notifyDataSetChanged()
        }
        // The adapter must be set before the mediator below attaches, because
        // TabLayoutMediator.attach fails on a ViewPager2 without an adapter.
        binding.vpSlider.adapter = onBoardingAdapter
        savedInstanceState?.let {
            pagePosition = it.getInt("pager_current_item", 0)
        }
        // Example with 3 pages and saved position 2: 2 + 1 == 3, so done shows before any scroll;
        // here the saved value is read only for this check.
        if (pagePosition + 1 == onBoardingAdapter.itemCount) {
            showNextText(_context?.getString(R.string.done))
        }
        TabLayoutMediator( binding.tblCourseDots, binding.vpSlider) { tab, position ->

            setTabPadding(tab, position)
        }.apply {
            attach()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for string lookups and the adapter; it stays null until attach, which is why the
        // getString calls use safe calls.
        _context = context
    }

    override fun onStop() {
        super.onStop()
        // Restores the search view that onResume hides, so other screens sharing the toolbar get
        // it back.
        toolbar.findViewById<View>(R.id.toolBarSearch).visibility = View.VISIBLE
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under the same key that startWorking reads after recreation.
        outState.putInt("pager_current_item", binding.vpSlider.currentItem)
    }

    override fun onResume() {
        super.onResume()
        toolbar.findViewById<View>(R.id.toolBarSearch).visibility = View.GONE
    }
    companion object {
        /**
         * Returns the fragment with an empty arguments bundle.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            TalbevelOnBoardingFragment().apply {
                arguments = Bundle()
            }
    }

}
