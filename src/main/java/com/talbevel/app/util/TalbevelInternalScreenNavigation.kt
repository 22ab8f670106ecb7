/*
 * Turns a fragment simple name into a class in a module-specific ui package and shows it by
 * reflection. The package comes from the teacher check and the context's package name. The class
 * is created with its no-argument constructor, given the bundle if one is passed, and put in
 * fragment_container by replace on the back stack. navigateToDashboardScreen wraps this for the
 * dashboard and logs any failure.
 */
package com.talbevel.app.util

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity
import com.talbevel.app.uilib.R

class TalbevelInternalScreenNavigation {

    companion object {

        /**
         * Adds on top of the current container content rather than replacing it, tagged by class
         * name.
         */
        private fun addFragment(context: AppCompatActivity, fragment: TalbevelDirectionHelpImplActivity, stackName: String){
            val fragmentManager = context.supportFragmentManager
            fragmentManager.beginTransaction().apply {
                setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                add(R.id.fragment_container, fragment, fragment.javaClass.name)
                addToBackStack(stackName)
                commit()
            }
        }

        /**
         * Replaces whatever is in fragment_container with the fragment, tagged by its class name;
         * a null stackName still records a back-stack entry.
         */
        private fun replaceFragment(context:AppCompatActivity ,fragment: Fragment,stackName: String?){
            val fragmentManager = context.supportFragmentManager
            fragmentManager.beginTransaction().apply {
                setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                replace(R.id.fragment_container, fragment, fragment.javaClass.name)
                addToBackStack(stackName)
                commit()
            }
        }


        /**
         *
         * @param fragmentName matches the exact fragment Name you want to access
         */
        @Throws(Exception::class)
        fun getTalbevelFragmentPath(context: Context, fragmentName: String, bundle: Bundle?):Fragment{
            // Always overwritten by the branch below.
            var path = ""
            // A teacher build resolves to com.talbevel.teacher.ui, packages starting
            // "com.talbevel.parent" to com.talbevel.parent.ui, all others to com.talbevel.app.ui; e.g.
            // "MapleDashboardScreen" in the app build gives
            // "com.talbevel.app.ui.MapleDashboardScreen".
            path = if (!ApplicationUtil.checkApplicationPackage(context)) {
                // When packageName is null, the path falls back to the app package.
                if(context.packageName !=null) {
                    val parentModulePackageName = context.packageName.startsWith(
                        "com.talbevel.parent"
                    )
                    if(parentModulePackageName){
                        "com.talbevel.parent.ui.$fragmentName"
                    }else{
                        "com.talbevel.app.ui.$fragmentName"
                    }
                }else{
                    "com.talbevel.app.ui.$fragmentName"
                }

            } else {
                "com.talbevel.teacher.ui.$fragmentName"
            }


            // Throws ClassNotFoundException for an unknown name and ClassCastException if the
            // class is not a TalbevelDirectionHelpImplActivity; the class needs a public no-argument
            // constructor.
            val fragment= Class.forName(path).newInstance() as TalbevelDirectionHelpImplActivity
            // With a null bundle, the fragment keeps no arguments, because a new instance has
            // none.
            if(bundle!=null){
                fragment.arguments =  bundle
            }
            // Throws ClassCastException if the context is not an AppCompatActivity.
            replaceFragment(context as AppCompatActivity,fragment,ApplicationConstant.STACK_NAME)
            return fragment
        }

        fun navigateToDashboardScreen(context: Context, bundle: Bundle?) {
           try {
                // getTalbevelFragmentPath already commits the replace transaction.
                getTalbevelFragmentPath(context,"MapleDashboardScreen",bundle)
           }catch (e:Exception){
               // Any failure is logged and swallowed, so the current screen stays shown.
               ApplicationUtil.loggerInfo(e)
           }
        }
    }
}
