/*
 * Shows two switches for the dashboard and course sections of the user tour, backed by UserEntity.
 * On view creation, each switch is checked when its stored value is "1". Each click writes that
 * switch's state back. Keys are localized strings, so stored rows match only under the same
 * resource text.
 */
package com.talbevel.app.uilib

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talbevel.app.entities.UserEntity
import com.talbevel.app.uilib.databinding.FragmentTalbevelUserGuideBinding

class TalbevelUserGuideFragment : TalbevelModuleSearchImplActivity() {


    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: Bundle?): TalbevelUserGuideFragment {
            val fragment = TalbevelUserGuideFragment()
            val args = Bundle()
            args.putString("param1", param1)
            args.putBundle("param2", param2)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: FragmentTalbevelUserGuideBinding
    private var mContext: Context? = null
    /**
     * Built on first use from mContext, which onAttach sets, so any access before attach passes
     * null to UserEntity.
     */
    private val userEntity by lazy { UserEntity(mContext) }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTalbevelUserGuideBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(context!!.getString(R.string.mel_user_tour))
        init()
        listener()
    }

    private fun listener(){
        binding.dashBoardSwitch.setOnClickListener { onDashboardSwitchClick() }
        binding.courseSwitch.setOnClickListener { onCourseSwitchClick() }
    }

    fun onDashboardSwitchClick() {
        // Read after the click has toggled the switch, so a switch just turned on stores "1".
        val status = if(binding.dashBoardSwitch.isChecked) "1" else "0"
        // The key is the localized dashboard string that init later compares against.
        userEntity.updateIntoDB(context!!.getString(R.string.dashboard_text),status)
    }

    fun onCourseSwitchClick() {
        val status = if(binding.courseSwitch.isChecked) "1" else "0"
        userEntity.updateIntoDB(context!!.getString(R.string.courseheading),status)
    }

    private fun init() {
        // A null result from fetchData throws here.
        val list = userEntity.fetchData(mContext)!!
        if (list.isNotEmpty()) {
            for(pair in list){
                val key = pair.first
                val value = pair.second

                // Switches are only ever set to checked, so a row with "0" leaves the layout
                // default, and a later duplicate key cannot uncheck one.
                if(key == mContext!!.getString(R.string.dashboard_text) && value == "1"){
                    binding.dashBoardSwitch.isChecked = true
                }

                if(key == mContext!!.getString(R.string.courseheading) && value == "1"){
                    binding.courseSwitch.isChecked = true
                }
            }
        }
    }
}
