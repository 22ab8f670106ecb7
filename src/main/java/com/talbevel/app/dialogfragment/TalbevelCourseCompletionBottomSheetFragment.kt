/*
 * Shows a bottom sheet listing course completion criteria, with a close button and a completion
 * message. onAttach keeps the context. setupDialog inflates the binding into the dialog.
 * onActivityCreated reads the arguments, fills the RecyclerView adapter and sets the message. The
 * lateinit binding is only set in setupDialog, so it must run before onActivityCreated. The lazy
 * adapter dereferences the stored context, so it must first be touched after onAttach.
 */
package com.talbevel.app.dialogfragment


import com.talbevel.app.bean.CourseCompletionCriteriaDTO
import app.tasks.SheetDialog

import app.ui.list.OuterCriteriaAdapter

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talbevel.app.uilib.R
import com.talbevel.app.uilib.databinding.FragmentTalbevelCourseBottomSheetBinding

class TalbevelCourseCompletionBottomSheetFragment() : SheetDialog() {

    private lateinit var binding: FragmentTalbevelCourseBottomSheetBinding
    private var context: Context? = null

    /**
     * These defaults are always overwritten in onActivityCreated. If the "parameters" bundle is
     * absent they become null, and the !! reads further down throw.
     */
    private var themeColor: Int? = 0
    private var darkMode: Boolean? = false

    private var completionCriteriaRequirement: String? = null

    private var courseCriteria: ArrayList<Parcelable>? = null

    /**
     * Built on its first access in onActivityCreated; context!! throws if it is touched before
     * onAttach.
     */
    private val outerAdapter: OuterCriteriaAdapter by lazy {
        OuterCriteriaAdapter(this.context!!)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun setupDialog(dialog: Dialog, style: Int) {

        binding = FragmentTalbevelCourseBottomSheetBinding.inflate(LayoutInflater.from(context))
        val contentView = binding.root
        // The content view only gains a parent once it has been set, so the transparent background
        // is applied after this call.
        dialog.setContentView(contentView)
        (contentView.parent as View).setBackgroundColor(
            context!!.resources.getColor(
                android.R.color.transparent
            )
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // All values sit in a Bundle stored under "parameters" inside the arguments, not in the
        // arguments themselves. If that bundle exists but lacks a key, getInt gives 0 and
        // getBoolean gives false.
        val bundle = arguments?.getBundle("parameters")
        courseCriteria = bundle?.getParcelableArrayList("course_criteria")
        completionCriteriaRequirement = bundle?.getString("completion_criteria_requirement")
        themeColor = bundle?.getInt("theme_color")
        darkMode = bundle?.getBoolean("dark_mode")


        binding.ivCancel.setOnClickListener {
            dismiss()
        }
        binding.rvCourseCompletion.apply {
            this.layoutManager = LinearLayoutManager(this@TalbevelCourseCompletionBottomSheetFragment.context, RecyclerView.VERTICAL, false)
            this.adapter = outerAdapter
        }
        outerAdapter.apply {
            // Throws if "course_criteria" was not supplied. The sorted copy leaves courseCriteria
            // in its original order.
            // Groups the criteria by their criteria group.
            val sortedCriteria = courseCriteria!!.map { it as CourseCompletionCriteriaDTO }.sortedBy { it.criteriagroup }
            // These are null only when the parameters bundle is missing, in which case these reads
            // throw.
            val color = themeColor!!
            val dark = this@TalbevelCourseCompletionBottomSheetFragment.darkMode!!
            // The adapter's list and styling are replaced together, then the whole list is
            // redrawn.
            items = sortedCriteria
            tintColor = color
            darkMode = dark
            notifyDataSetChanged()
        }

        // The requirement text is passed as the format argument of the message string resource.
        binding.tvCompletionMsg.text = context?.getString(R.string.mel_completion_msg, completionCriteriaRequirement)


    }
}
