/*
 * Shows the saved notifications as a vertical list where a left swipe asks to delete a row and a
 * tap opens the screen that the notification points to. The host context is stored in onAttach.
 * onViewCreated then sets the title, initView attaches the layout manager, swipe helper and
 * adapter, and startWorking loads the rows from the database and installs the tap handler.
 * notificationList is shared by loading, navigation and removal. Removal deletes the row from the
 * "notification_message" table first, then from the list, and then tells the adapter which index
 * went away. A tap marks the item read, both in memory and in the database.
 */
package com.talbevel.app.ui

import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talbevel.app.adapter.TalbevelNotificationAdapter
import com.talbevel.app.bean.SNSDTO
import com.talbevel.app.entities.NotificationEntity
import com.talbevel.app.entities.TopicEntity
import com.talbevel.app.ui.databinding.FragmentTalbevelNotificationBinding
import com.talbevel.app.uilib.ConfirmationDialogFragment
import com.talbevel.app.uilib.DialogConfirmationListener
import com.talbevel.app.uilib.Home
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.showToast
import java.util.ArrayList
import com.google.common.base.Preconditions

class TalbevelNotificationFragment : TalbevelModuleSearchImplActivity() {

    private lateinit var binding: FragmentTalbevelNotificationBinding
    /**
     * Null until loadNoficationlist runs; removal dereferences it with !!, so the list must be
     * loaded before any swipe or dialog can remove a row.
     */
    private var notificationList: ArrayList<SNSDTO>? = null
    /**
     * Assigned in onAttach and read with !! in many places, including the lazy adapter, so none of
     * that code may run before the fragment is attached.
     */
    private var mContext: Context? = null
    /**
     * Built on first access in initView; the same instance is reused afterwards for every notify
     * call and for the tap listener.
     */
    private val notificationAdapter by lazy {
        TalbevelNotificationAdapter(mContext!!, primaryThemeColor)
    }
    /**
     * Assigned in onAttach and used in onResume to report to the host.
     */
    lateinit var getSelected:TalbevelDirectionHelpImplActivity.GetSelected

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // Throws ClassCastException if the attaching context does not implement GetSelected.
        getSelected = context as TalbevelDirectionHelpImplActivity.GetSelected
    }

    override fun onResume() {
        super.onResume()

        this.showHideToolbarWithDrawerBackBtn(true,true)
        // Runs on every resume, so returning from a screen pushed by a tap re-applies the toolbar
        // state and reports to the host again.
        getSelected.getSelectedFragmentName(37,false)
    }

    override fun onBackPressedFragment(): Boolean {
        // Rebinds every row before the superclass decides, through its return value, whether the
        // back press is consumed.
        notificationAdapter.notifyDataSetChanged()
        return super.onBackPressedFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View {
        // attachToParent is false because the framework adds the returned root view to the
        // container itself.
        binding = FragmentTalbevelNotificationBinding.inflate(
                inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.notification))
        // initView attaches the adapter and swipe helper before startWorking fills the data and
        // sets the tap listener.
        initView()
        startWorking()
    }



    private fun initView() {
        val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvNotificationList.layoutManager = manager

        //Addind swipe to delete and display delete icon in left swipe
        val itemTouchHelper = ItemTouchHelper(simpleItemTouchCallback)
        // From here on, swipe gestures on rows are routed through simpleItemTouchCallback, which
        // only accepts left swipes.
        itemTouchHelper.attachToRecyclerView(binding.rvNotificationList)


        binding.rvNotificationList.adapter = notificationAdapter
    }


    /**
     * Method is initialize swipe ability to delete
     */
    private var simpleItemTouchCallback: ItemTouchHelper.SimpleCallback =
            object : ItemTouchHelper.SimpleCallback(
                    0,
                    ItemTouchHelper.LEFT) {

                // Returning false refuses any reorder; the callback also passes 0 as its drag
                // directions, so rows cannot be dragged.
                override fun onMove(
                        recyclerView: RecyclerView,
                        viewHolder: RecyclerView.ViewHolder,
                        target: RecyclerView.ViewHolder
                ): Boolean {
                    return false
                }


                // Replaces the default drawing. While a row slides, it paints a red strip and an
                // icon in the uncovered area, then moves the row itself by setting its translation
                // at the end. That final step is what makes the row follow the finger.
                override fun onChildDraw(
                        c: Canvas, recyclerView: RecyclerView,
                        viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float,
                        actionState: Int, isCurrentlyActive: Boolean
                ) {
                    val fontFamily = Typeface.SANS_SERIF
                    //Ini left and reight padding of swipe view
                    val paddingTransitionLeft = intArrayOf(0, 0, 0)
                    //Initialise left and reight padding of swipe view
                    val paddingTransitionRight = intArrayOf(0, 0, 0)

                    val paddingWidth = 16.0
                    // Converts 16dp to pixels; at density 2.0 this gives 32px. The value serves
                    // both as the icon's inset from the edge and as the swipe distance before the
                    // icon appears.
                    val padding: Int = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            paddingWidth.toFloat(),
                            recyclerView.context.resources.displayMetrics
                    ).toInt()

                    // Looked up on every frame; mContext must still be set while a swipe is in
                    // progress.
                    val backgroundColor: Int = ContextCompat.getColor(mContext!!, R.color.RedDelete)

                    try {
                        // Only the swipe state paints the background; in any other state the row
                        // is just translated below.
                        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                            // Code for right swipe
                            if (dX > 0) {
                                // Clips the canvas to the strip uncovered so far, so neither the
                                // background nor the icon paints under the row.
                                c.clipRect(
                                    viewHolder.itemView.left,
                                        viewHolder.itemView.top,
                                        viewHolder.itemView.left + dX.toInt(),
                                        viewHolder.itemView.bottom
                                )

                                // A resolved color of 0 (fully transparent) skips drawing the
                                // background.
                                if (backgroundColor != 0) {
                                    val colorDrawable = ColorDrawable(backgroundColor)
                                    colorDrawable.setBounds(
                                        viewHolder.itemView.left + paddingTransitionLeft[1],
                                            viewHolder.itemView.top + paddingTransitionLeft[0],
                                            viewHolder.itemView.left + dX.toInt(),
                                            viewHolder.itemView.bottom - paddingTransitionLeft[2]
                                    )
                                    colorDrawable.draw(c)
                                }
                                // The icon shows only once the strip is wider than the padding:
                                // with 32px padding, dX = 20 draws no icon and dX = 50 does.
                                if (dX > padding) {
                                    val icon = ContextCompat.getDrawable(recyclerView.context, R.drawable.ic_no_update)
                                    if (icon != null) {
                                        // Half the icon's height, used to centre it vertically;
                                        // for a row from 100 to 200 and a 48px icon, iconTop = 100
                                        // + 50 - 24 = 126.
                                        val iconHeight = icon.intrinsicHeight / 2
                                        val iconTop = viewHolder.itemView.top +
                                                (viewHolder.itemView.bottom - viewHolder.itemView.top) / 2 -
                                                iconHeight
                                        icon.setBounds(
                                            viewHolder.itemView.left + padding + paddingTransitionLeft[1],
                                                iconTop,
                                            viewHolder.itemView.left + padding + paddingTransitionLeft[1] + icon.intrinsicWidth,
                                                iconTop + icon.intrinsicHeight
                                        )
                                        icon.draw(c)
                                    }
                                }
                            } else if (dX < 0) {  // Code for left swipe
                                // dX is negative here, so right + dX is the strip's left edge;
                                // with right = 1080 and dX = -300, the strip spans 780 to 1080.
                                c.clipRect(
                                    viewHolder.itemView.right + dX.toInt(), viewHolder.itemView.top,
                                    viewHolder.itemView.right, viewHolder.itemView.bottom
                                )
                                // The padding offsets are all zero, so the background fills the
                                // whole strip from top to bottom.
                                if (backgroundColor != 0) {
                                    val colorDrawable = ColorDrawable(backgroundColor)
                                    colorDrawable.setBounds(
                                        viewHolder.itemView.right + dX.toInt(), viewHolder.itemView.top + paddingTransitionRight[0],
                                        viewHolder.itemView.right - paddingTransitionRight[1],
                                        viewHolder.itemView.bottom - paddingTransitionRight[2]
                                    )

                                    colorDrawable.draw(c)
                                }
                                viewHolder.itemView.right
                                // Same threshold as on the other side, compared against a negative
                                // dX.
                                if (dX < -padding) {
                                    val swipeIcon = ContextCompat.getDrawable(
                                        recyclerView.context,
                                        R.drawable.ic_no_update
                                    )
                                    if (swipeIcon != null) {
                                        val iconHeight = swipeIcon.intrinsicHeight / 2
                                        val iconTop =
                                            viewHolder.itemView.top + (viewHolder.itemView.bottom - viewHolder.itemView.top) / 2 - iconHeight

                                        // The icon's width is taken as twice the halved height,
                                        // not its intrinsic width. It ends padding pixels from the
                                        // right edge: right 1080, padding 32 and height 48 give
                                        // bounds from 1000 to 1048.
                                        swipeIcon.setBounds(
                                            viewHolder.itemView.right - padding - paddingTransitionRight[1] -
                                                    iconHeight * 2,
                                            iconTop,
                                            viewHolder.itemView.right - padding - paddingTransitionRight[1],
                                            iconTop + swipeIcon.intrinsicHeight
                                        )
                                        swipeIcon.draw(c)
                                    }
                                }
                            }
                        }
                    } catch (exception: Exception) {
                        // A drawing failure is logged and skipped; the translation below is still
                        // applied, so the row keeps moving.
                        Log.e(Preconditions::class.java.name, exception.message)
                    }
                    val view: View = viewHolder.itemView
                    // While the finger is down, the row is raised once above all other children.
                    // The null check on the saved-elevation tag keeps this from repeating on every
                    // frame.
                    if (isCurrentlyActive) {
                        var maxElevation = 0f
                        if (view.getTag(androidx.recyclerview.R.id.item_touch_helper_previous_elevation) == null) {
                            val elevation = ViewCompat.getElevation(view)
                            val childCount = recyclerView.childCount
                            for (i in 0 until childCount) {
                                val child = recyclerView.getChildAt(i)
                                if (child === view) {
                                    continue
                                }
                                val elevation = ViewCompat.getElevation(child)
                                if (elevation > maxElevation) {
                                    maxElevation = elevation
                                }
                            }
                            // One more than the highest elevation of the other children: if their
                            // maximum is 8, the row gets 9.
                            ViewCompat.setElevation(view, maxElevation + 1)
                            view.setTag(androidx.recyclerview.R.id.item_touch_helper_previous_elevation, elevation)
                        }
                    }
                    // This is what visibly moves the row, because this override does not call
                    // super.
                    view.translationX = dX
                    view.translationY = dY
                }


                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, position: Int) {
                    // A swipe never deletes directly; the position argument is unused here because
                    // the dialog reads the holder's own adapter position.
                    showConfirmationDialogForNotification(viewHolder)
                }
            }

    /**
     * Method is laod al notification and display it as list
     */
    private fun loadNoficationlist() {
        // Re-reads every notification from the database on each call and replaces the previous
        // list.
        notificationList = NotificationEntity(mContext).getNotificationData(mContext)
        // For an empty result, only the placeholder is shown and the adapter is not touched.
        if (notificationList!!.isEmpty()) {
            binding.rvNotificationList.visibility = View.GONE
            binding.noNotification.visibility = View.VISIBLE

        } else {
            binding.noNotification.visibility = View.GONE
            binding.rvNotificationList.visibility = View.VISIBLE
            // Later removals edit notificationList by index and notify the adapter with the same
            // index, so the two are expected to stay aligned.
            notificationAdapter.notifications = notificationList!!
            notificationAdapter.accentColor = darkLightModeWhiteAndPrimaryColor
            notificationAdapter.notifyDataSetChanged()
        }
    }

    /**
     * method is used to update and navigate user according to notification name if active
     * open notification related page else display notification not found dialog
     */
    private fun navigateUserToNotificationRelatedScreen(data: SNSDTO, position: Int) {
        // Chooses the destination by exact name match. A name that matches no branch opens nothing
        // but is still marked read below.
        if (data.name.equals("raisecomplain_notification")) {
            (mContext as Home).navigateToSupportDetail(data.raise_complain_id)
        } else if (data.name.equals("badgerecipientnotice")) {
            // Pushes the badge screen onto the back stack.
            ApplicationUtil.replaceFragmentWithBackstack(BadgeInfoFragment())
        } else if (data.name.equals("instantmessage")) {
            // The arguments open a message conversation from the current user to the
            // notification's sender within its course.
            val bundle = Bundle()
            bundle.putString("sendername", data.userfromfullname)
            bundle.putString("userIdFrom", ApplicationUtil.userId)
            bundle.putString("userIdTo", data.userfromid)
            bundle.putString("courseSelected", data.courseid)
            bundle.putBoolean("adminActiveFlag", false)
            bundle.putString("screenUIFor", "messages")
            bundle.putString("modname", "message")
            bundle.putString("activityType", "SendMessageActivity")
            ApplicationUtil.replaceFragmentWithBackstack(
                    TalbevelMessageCommentFragment.newInstance(
                            TalbevelMessageCommentFragment::class.java.name, bundle
                    )
            )
        } else if (data.name.equals("notify_course") || data.name.equals("notify_enrolment")) {
            // An active course notification opens the course only when courseid is set and cmid is
            // 0; active with a nonzero cmid does nothing. An inactive one shows the "course"
            // not-found dialog.
            if (data.notificationStatus.equals("active")) {
                if (data.courseid != null && data.cmid == 0) {
                    (mContext as Home).navigateToCourseDetailFragment(data.courseid, true)
                }
            } else {
                showDeleteNotificationDailog(position, "course")
            }
        } else if (data.name.equals("notify_activity") || data.name.equals("notify_course_module_completion") ||
                data.name.equals("assign_notification")
        ) {
            // For active items, cmid 0 does nothing. Otherwise the activity is opened only if the
            // topic table still has it, and if not, the not-found dialog is shown.
            if (data.notificationStatus.equals("active")) {
                if (data.cmid != 0) {
                    if (TopicEntity(mContext).isActivityExist(data.cmid.toString())
                    ) {
                        (mContext as Home).navigateToActivity(data.cmid.toString(), true)
                    } else {
                        showDeleteNotificationDailog(position, "activity")
                    }
                }
            } else {
                showDeleteNotificationDailog(position, "activity")
            }
        }
        // Runs for every branch, even when a not-found dialog is showing; the database write
        // happens separately in updateReadStatusIntoDB.
        data.readStatus = "1"
        notificationAdapter.notifyDataSetChanged()
    }

    /**
     * Remove notification from list and DB at given index position
     */
    private fun removeNotificationFromList(index: Int) {
        // An empty list makes this a no-op; otherwise index must be inside the list.
        if (!notificationList!!.isEmpty()) {
            // The table row is chosen by the notification's id, not by its position in the list.
            val where = "where id = " + notificationList!![index].id
            applicationUtil.deleteRowInTable(
                    "notification_message",
                    where,
                    mContext
            )
            // Database first, then the list, then notifyItemRemoved, so only that one row animates
            // out instead of the whole list rebinding.
            notificationList!!.removeAt(index)
            notificationAdapter.notifyItemRemoved(index)
        }
    }

    /**
     * Method is used to Basic confirmation dialog
     *
     * @param viewHolder its hlder item reference
     */
    private fun showConfirmationDialogForNotification(viewHolder: RecyclerView.ViewHolder) {
        val bundle = Bundle()
        bundle.putString(
                "msg_value",
                mContext!!.getString(R.string.dialog_confirmation_remove_from_list)
        )
        bundle.putString("btn_focus", "left")
        bundle.putInt("theme_color", darkLightModeWhiteAndPrimaryColor)
        bundle.putInt("dark_mode_text_color", darkLightModeTextColor)
        bundle.putBoolean("is_dark_mode", isAppInDarkMode)
        // The position is captured when the dialog opens, and the confirm callback uses that
        // value.
        val holderPosition = viewHolder.absoluteAdapterPosition
        val confirmationDialogFragment = ConfirmationDialogFragment.getInstance(
                ConfirmationDialogFragment::class.java.name, bundle
        )
        confirmationDialogFragment.setOnDialogConfirmationListener(object :
                DialogConfirmationListener {
            override fun onConfirm(yesClick: Boolean) {
                if (yesClick) {
                    // "Yes" deletes the swiped row from both the database and the list.
                    removeNotificationFromList(holderPosition)
                } else {
                    // "No" rebinds every row instead of removing one.
                    notificationAdapter.notifyDataSetChanged()
                }
            }
        })
        // Shown on the activity's fragment manager under a fixed tag.
        confirmationDialogFragment.show(
                requireActivity().supportFragmentManager,
                "removeNotficationconfirmation"
        )
    }

    /**
     * Method is initialize dialog for user with notification doesnot found
     */
    private fun showDeleteNotificationDailog(index: Int, deleteNotificationFor: String) {
        // The dialog cannot be cancelled, and its only button always removes the notification.
        // Once shown, it ends with the item deleted.
        val dialog = Dialog(mContext!!)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.custom_dailog_layout)
        val messageTitle = dialog.findViewById<View>(R.id.title_text)
        val dialogText = dialog.findViewById<TextView>(R.id.dialog_text)
        val imgDialog = dialog.findViewById<ImageView>(R.id.imgDialog)
        val btnDailog = dialog.findViewById<AppCompatButton>(R.id.btnDailog)
        // Any value other than "course" gets the activity text.
        if (deleteNotificationFor == "course") {
            dialogText.text = mContext!!.getString(R.string.dialog_text_for_course_not_found)
        } else {
            dialogText.text = mContext!!.getString(R.string.dialog_text_for_activity_not_found)
        }
        messageTitle.visibility = View.GONE
        imgDialog.visibility = View.GONE
        btnDailog.backgroundTintList = ColorStateList.valueOf(darkLightModeWhiteAndPrimaryColor)
        btnDailog.setTextColor(darkLightModeTextColor)
        dialog.show()
        // The click closes the dialog only after the row has been removed from the database and
        // the list.
        btnDailog.setOnClickListener {
            removeNotificationFromList(index)
            dialog.dismiss()
        }
    }

    /**
     * Initialise main flow of the program by entry pojnt method
     */
    private fun startWorking() {

        // The rows are loaded before the tap listener is installed.
        loadNoficationlist()

        // Items still waiting for sync only show a toast. If the user's subscription has ended,
        // the subscription dialog opens instead. Otherwise the app navigates and then saves the
        // read status.
        notificationAdapter.onItemClickListener = { data: SNSDTO, position: Int ->
            if (!data.isSyncRequired) {
                if (!isUserSubscriptionEnded) {
                    navigateUserToNotificationRelatedScreen(data, position)
                    // Saved even when navigation ended in a not-found dialog.
                    updateReadStatusIntoDB(data.id)
                } else {
                    openUserSubscriptionDialog()
                }
            } else {
                mContext?.showToast(R.string.msg_notification_in_sync)
            }
        }
    }

    /**
     * Method is update notification in the databese
     */
    private fun updateReadStatusIntoDB(id: Int) {
        // The row is matched by id, and its read_status column is set to "1", the stored
        // counterpart of data.readStatus.
        val where = "id = $id"
        val notificationObject = ContentValues()
        notificationObject.put("read_status", "1")

        applicationUtil.updateDataInDB(
                "notification_message", notificationObject, mContext, where, null
        )
    }


    companion object {

        /** The not-found dialog's button (ItemClickListener2 kind 16): removes the row, closes the dialog. */
        @JvmStatic
        fun handleDeleteClick(fragment: TalbevelNotificationFragment, index: Int, dialog: kotlin.jvm.internal.Ref.ObjectRef<*>?, view: View) {
            // Same effect as the button listener in showDeleteNotificationDailog; a null holder,
            // or one whose element is not a Dialog, skips the dismiss.
            fragment.removeNotificationFromList(index)
            (dialog?.element as? Dialog)?.dismiss()
        }

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                TalbevelNotificationFragment().apply {
                    // The new instance gets an empty argument Bundle; neither parameter is put
                    // into it.
                    arguments = Bundle()
                }
    }
}
