/*
 * Routes clicks on EnrollmentExpiredSheet by code: 0 only dismisses the sheet. Any other code
 * dismisses it, then builds a TalbevelParticipantListActivity instance and hands it to
 * replaceFragmentWithBackstack.
 */
package app.activity.sheet

import android.view.View
import com.talbevel.app.uilib.TalbevelParticipantListActivity
import com.talbevel.app.util.ApplicationUtil

class SheetClickListener constructor(private val target:EnrollmentExpiredSheet, private val type : Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when(type){
            0 -> {
                target.dismiss()
            }
            else -> {
                target.dismiss()
                val universityFragment = TalbevelParticipantListActivity.newInstance(TalbevelParticipantListActivity::class.java.name,null)
                ApplicationUtil.replaceFragmentWithBackstack(universityFragment)
            }
        }
    }

}
