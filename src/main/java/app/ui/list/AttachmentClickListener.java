/*
 * Handles a tap on one row of a ModuleFileAdapter list. It highlights the tapped view, reads the
 * row's indexed columns from adapter.items, and picks an action from the row type in column 7.
 * Each type first passes a lock check. A locked row gets an HTML message in lockHolder's web view,
 * and its view switcher slides to the next child. An unlocked row opens a file attachment or
 * video, a page screen, a link or an app. The listener shares the adapter's context, dialog and
 * itemView fields, and it reads the row when the click happens, not when the listener is built.
 */
package app.ui.list;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.handler.BundleFactory;

import com.talbevel.app.ui.TalbevelTopicContentActivity;
import com.talbevel.app.uilib.Home;
import com.talbevel.app.uilib.TalbevelPageListActivity;
import com.talbevel.app.uilib.R;
import com.talbevel.app.util.ApplicationUtil;

import androidx.core.content.res.ResourcesCompat;

/**
 * One instance serves one row. Each element of adapter.items is a list of column values looked up
 * by index, and the row's type, status and targets all come from those columns.
 */
public final class AttachmentClickListener implements View.OnClickListener {
    public final ModuleFileAdapter adapter;
    /**
     * Index into adapter.items, fixed at construction. The row read on click is whatever sits at
     * this index at that moment.
     */
    public final int position;
    /**
     * A row is locked only when this is "false", in any letter case, and lockType also matches the
     * row's type.
     */
    public final String lockFlag;
    /**
     * Must equal the row's type ("resource", "page" or "url", ignoring case) for the lock to
     * apply. A null or empty value never locks.
     */
    public final String lockType;
    /**
     * Text placed into the lock message HTML.
     */
    public final String title;
    /**
     * Row holder whose locktext web view and profileSwitcher are used to show the lock message.
     */
    public final ListRowViewHolder2 lockHolder;

    public AttachmentClickListener(
            ModuleFileAdapter adapter, int position, String lockFlag, String lockType, String title, ListRowViewHolder2 lockHolder) {
        this.adapter = adapter;
        this.position = position;
        this.lockFlag = lockFlag;
        this.lockType = lockType;
        this.title = title;
        this.lockHolder = lockHolder;
    }

    @Override
    public final void onClick(View view) {

        // highlight the clicked item
        this.adapter.itemView = view;
        // The clicked view is stored in adapter.itemView and tinted with status_bar_color. This
        // method does not reset the tint of any row clicked earlier.
        this.adapter.itemView.setBackgroundColor(ResourcesCompat.getColor(adapter.context.getResources(), R.color.status_bar_color, null));
        // Column 7 holds the row type. "resource", "page" and "url" each get their own path, and
        // any other value, including null, goes to the app-opening path at the end.
        if (adapter.items != null && !adapter.items.isEmpty()) {

            // Attachment of type resource
            if (this.adapter.items.get(this.position).get(7) != null &&
                    this.adapter.items.get(this.position).get(7).equals("resource")) {

                // Lock Check Validation here
                if (this.lockFlag != null && this.lockFlag.equalsIgnoreCase("false") && this.lockType != null && !this.lockType.equals("") && this.lockType.equalsIgnoreCase("resource")) {

                    // The lock message is an HTML page that links the stylealert.css asset. The
                    // linked_title string gets one argument: the title with a leading space, e.g.
                    // " Intro".
                    String text1 = "<html> <head>" +
                            "    <LINK href=\"file:///android_asset/stylealert.css\" " +
                            "rel=\"stylesheet\" type=\"text/css\">" +
                            "</head>" +
                            "   <body>" + ApplicationUtil.getStringFormat(adapter.context, R.string.linked_title, new String[]{" " + title}) + "</body>" +
                            "</html>";
                    // The HTML is loaded as UTF-8 text/html with no base URL and no history URL.
                    this.lockHolder.binding.locktext.loadDataWithBaseURL(null, text1, "text/html", "utf-8", null);
                    BundleFactory.setVisible(this.lockHolder.binding.locktext, true);
                    // makeInAnimation with fromLeft set to false slides content in from the right.
                    // Here it runs over 700 ms, and showNext then advances the switcher to its
                    // next child.
                    final Animation in = AnimationUtils.makeInAnimation(adapter.context, false);
                    in.setDuration(700);
                    this.lockHolder.binding.profileSwitcher.setAnimation(in);
                    this.lockHolder.binding.profileSwitcher.showNext();
                } else {

                    // Close an existing dialog if any
                    if (this.adapter.dialog != null && this.adapter.dialog.isShowing()) {
                        // Any adapter dialog that is showing is closed before the file is played
                        // or opened.
                        this.adapter.dialog.dismiss();
                    }

                    // get File Extension
                    String fileExt = ApplicationUtil.getFileExt(this.adapter.items.get(this.position).get(1));

                    // this check flow if attachment have a mp4 extension then this video play.................
                    if (fileExt.equals("mp4")) {
                        // Nothing happens unless the context is Home with a
                        // TalbevelTopicContentActivity as its selected fragment. The extension test
                        // above is case-sensitive, so "MP4" takes the non-video path.
                        if (this.adapter.context != null && this.adapter.context instanceof Home &&
                                ((Home) this.adapter.context).selectedFragment instanceof TalbevelTopicContentActivity) {
                            // Column 5 is a status code. "0" and "2" play the video at once. Any
                            // other value plays only with an internet connection.
                            if (this.adapter.items.get(this.position).get(5).equals("0")) {
                                ((TalbevelTopicContentActivity) ((Home) this.adapter.context).selectedFragment).onVideoPlayAttachment(this.adapter.items.get(this.position), true);
                            } else if (adapter.items.get(this.position).get(5).equals("2")) {
                                ((TalbevelTopicContentActivity) ((Home) this.adapter.context).selectedFragment).onVideoPlayAttachment(this.adapter.items.get(this.position), true);
                            } else {
                                // When offline, the file is opened through openAttachment with
                                // columns 1, 2, 4 and 6, the same arguments the non-video path
                                // uses.
                                if (ApplicationUtil.checkInternetConn(this.adapter.context)) {
                                    ((TalbevelTopicContentActivity) ((Home) this.adapter.context).selectedFragment).onVideoPlayAttachment(this.adapter.items.get(this.position), true);
                                } else {
                                    ModuleFileAdapter.openAttachment(adapter, this.adapter.items.get(this.position).get(1), this.adapter.items.get(this.position).get(2), this.adapter.items.get(this.position).get(4), this.adapter.items.get(this.position).get(6));
                                }
                            }
                        }
                    } else {
                        // For other extensions, statuses "0" and "2" only show a short toast, each
                        // with its own message, and nothing is opened.
                        if (this.adapter.items.get(this.position).get(5).equals("0")) {
                            Toast.makeText(this.adapter.context, this.adapter.context.getString(R.string.txt_deleted), Toast.LENGTH_SHORT).show();
                        } else if (this.adapter.items.get(this.position).get(5).equals("2")) {
                            Toast.makeText(this.adapter.context, this.adapter.context.getString(R.string.already_deleted), Toast.LENGTH_SHORT).show();
                        } else {

                            // Close an existing dialog if any
                            if (this.adapter.dialog != null && this.adapter.dialog.isShowing()) {
                                this.adapter.dialog.dismiss();
                            }

                            // open Attachment
                            ModuleFileAdapter.openAttachment(adapter, this.adapter.items.get(this.position).get(1), this.adapter.items.get(this.position).get(2), this.adapter.items.get(this.position).get(4), this.adapter.items.get(this.position).get(6));
                        }
                    }
                }
            } else if (this.adapter.items.get(this.position).get(7) != null &&
                    this.adapter.items.get(this.position).get(7).equals("page")) {

                // Lock Check Validation here
                if (this.lockFlag != null && this.lockFlag.equalsIgnoreCase("false") && this.lockType != null && !this.lockType.equals("") && this.lockType.equalsIgnoreCase("page")) {

                    // Same lock message as the resource path, shown here when lockType is "page".
                    String text1 = "<html> <head>" +
                            "    <LINK href=\"file:///android_asset/stylealert.css\" " +
                            "rel=\"stylesheet\" type=\"text/css\">" +
                            "</head>" +
                            "   <body>" + ApplicationUtil.getStringFormat(adapter.context, R.string.linked_title, new String[]{" " + title}) + "</body>" +
                            "</html>";
                    this.lockHolder.binding.locktext.loadDataWithBaseURL(null, text1, "text/html", "utf-8", null);
                    BundleFactory.setVisible(this.lockHolder.binding.locktext, true);
                    final Animation in = AnimationUtils.makeInAnimation(adapter.context, false);
                    in.setDuration(700);
                    this.lockHolder.binding.profileSwitcher.setAnimation(in);
                    this.lockHolder.binding.profileSwitcher.showNext();
                } else {
                    // Page rows open TalbevelPageListActivity with columns 0, 4, 5 and 6 passed as
                    // pageName, pageId, description and content.
                    Bundle args = new Bundle();
                    args.putString("pageName", this.adapter.items.get(this.position).get(0));
                    args.putString("pageId", this.adapter.items.get(this.position).get(4));
                    args.putString("description", this.adapter.items.get(this.position).get(5));
                    args.putString("content", this.adapter.items.get(this.position).get(6));
                    TalbevelPageListActivity pageActivity = TalbevelPageListActivity.newInstance(TalbevelPageListActivity.class.getName(), args);
                    // The context is cast to AppCompatActivity, so a context of any other type
                    // throws ClassCastException here.
                    ApplicationUtil.openClass(pageActivity, (AppCompatActivity) adapter.context);
                }
            } else if (this.adapter.items.get(this.position).get(7) != null &&
                    this.adapter.items.get(this.position).get(7).equals("url")) {

                // Lock Check Validation here
                if (this.lockFlag != null && this.lockFlag.equalsIgnoreCase("false") && this.lockType != null && !this.lockType.equals("") && this.lockType.equalsIgnoreCase("url")) {

                    // The url lock message uses a literal "Lock : " prefix in place of the
                    // linked_title string.
                    String text1 = "<html> <head>" +
                            "    <LINK href=\"file:///android_asset/stylealert.css\" " +
                            "rel=\"stylesheet\" type=\"text/css\">" +
                            "</head>" +
                            "   <body>" + "Lock : " + title + "</body>" +
                            "</html>";
                    this.lockHolder.binding.locktext.loadDataWithBaseURL(null, text1, "text/html", "utf-8", null);
                    BundleFactory.setVisible(this.lockHolder.binding.locktext, true);
                    final Animation in = AnimationUtils.makeInAnimation(adapter.context, false);
                    in.setDuration(700);
                    this.lockHolder.binding.profileSwitcher.setAnimation(in);
                    this.lockHolder.binding.profileSwitcher.showNext();
                } else {
                    // Column 12 holds the link. startActivity throws ActivityNotFoundException
                    // when no installed app handles the URI, and the click is then ignored.
                    Intent attachmentIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.adapter.items.get(this.position).get(12)));
                    try {
                        this.adapter.context.startActivity(attachmentIntent);
                    } catch (ActivityNotFoundException e) {
                        // No app can open this link.
                    }
                }
            } else {

                // Lock Check Validation here
                if (this.lockFlag != null && this.lockFlag.equalsIgnoreCase("false") && this.lockType != null && !this.lockType.equals("") && this.lockType.equalsIgnoreCase("resource")) {

                    // Rows of any other type are locked under lockType "resource"; they have no
                    // lock type of their own.
                    String text1 = "<html> <head>" +
                            "    <LINK href=\"file:///android_asset/stylealert.css\" " +
                            "rel=\"stylesheet\" type=\"text/css\">" +
                            "</head>" +
                            "   <body>" + ApplicationUtil.getStringFormat(adapter.context, R.string.linked_title, new String[]{" " + title}) + "</body>" +
                            "</html>";
                    this.lockHolder.binding.locktext.loadDataWithBaseURL(null, text1, "text/html", "utf-8", null);
                    BundleFactory.setVisible(this.lockHolder.binding.locktext, true);
                    final Animation in = AnimationUtils.makeInAnimation(adapter.context, false);
                    in.setDuration(700);
                    this.lockHolder.binding.profileSwitcher.setAnimation(in);
                    this.lockHolder.binding.profileSwitcher.showNext();
                } else {
                    String appLink = adapter.items.get(position).get(8);
                    String apkTitle = (adapter.items.get(position).get(0));
                    // Column 1 is handed to openApp. On this path the adapter dialog is not
                    // dismissed first.
                    ModuleFileAdapter.openApp(adapter, adapter.items.get(position).get(1));
                }
            }
        } else if (this.adapter.items != null && this.position < this.adapter.items.size()) {
            // This branch repeats the type dispatch with its own column use. Page rows read pageId
            // from column 1 and description from column 4. Url rows and other rows dismiss the
            // adapter dialog before acting.
            if (this.adapter.items.get(this.position).get(7) != null && this.adapter.items.get(this.position).get(7).equals("resource")) {

                // Lock Check Validation here
                if (this.lockFlag != null && this.lockFlag.equalsIgnoreCase("false") && this.lockType != null && !this.lockType.equals("") && this.lockType.equalsIgnoreCase("resource")) {

                    String text1 = "<html> <head>" +
                            "    <LINK href=\"file:///android_asset/stylealert.css\" " +
                            "rel=\"stylesheet\" type=\"text/css\">" +
                            "</head>" +
                            "   <body>" + ApplicationUtil.getStringFormat(adapter.context, R.string.linked_title, new String[]{" " + title}) + "</body>" +
                            "</html>";
                    this.lockHolder.binding.locktext.loadDataWithBaseURL(null, text1, "text/html", "utf-8", null);
                    BundleFactory.setVisible(this.lockHolder.binding.locktext, true);
                    final Animation in = AnimationUtils.makeInAnimation(adapter.context, false);
                    in.setDuration(700);
                    this.lockHolder.binding.profileSwitcher.setAnimation(in);
                    this.lockHolder.binding.profileSwitcher.showNext();
                } else {
                    // Here unlocked resource rows skip the extension and status checks and go
                    // straight to openAttachment with columns 1, 2, 4 and 6.
                    if (this.adapter.dialog != null && this.adapter.dialog.isShowing()) {
                        this.adapter.dialog.dismiss();
                    }
                    ModuleFileAdapter.openAttachment(adapter, this.adapter.items.get(this.position).get(1), this.adapter.items.get(this.position).get(2), this.adapter.items.get(this.position).get(4), this.adapter.items.get(this.position).get(6));
                }
            } else if (this.adapter.items.get(this.position).get(7) != null && this.adapter.items.get(this.position).get(7).equals("page")) {

                // Lock Check Validation here
                if (this.lockFlag != null && this.lockFlag.equalsIgnoreCase("false") && this.lockType != null && !this.lockType.equals("") && this.lockType.equalsIgnoreCase("page")) {

                    String text1 = "<html> <head>" +
                            "    <LINK href=\"file:///android_asset/stylealert.css\" " +
                            "rel=\"stylesheet\" type=\"text/css\">" +
                            "</head>" +
                            "   <body>" + ApplicationUtil.getStringFormat(adapter.context, R.string.linked_title, new String[]{" " + title}) + "</body>" +
                            "</html>";
                    this.lockHolder.binding.locktext.loadDataWithBaseURL(null, text1, "text/html", "utf-8", null);
                    BundleFactory.setVisible(this.lockHolder.binding.locktext, true);
                    final Animation in = AnimationUtils.makeInAnimation(adapter.context, false);
                    in.setDuration(700);
                    this.lockHolder.binding.profileSwitcher.setAnimation(in);
                    this.lockHolder.binding.profileSwitcher.showNext();
                } else {
                    Bundle args = new Bundle();
                    args.putString("pageName", this.adapter.items.get(this.position).get(0));
                    args.putString("pageId", this.adapter.items.get(this.position).get(1));
                    args.putString("description", this.adapter.items.get(this.position).get(4));
                    args.putString("content", this.adapter.items.get(this.position).get(6));
                    TalbevelPageListActivity pageActivity = TalbevelPageListActivity.newInstance(TalbevelPageListActivity.class.getName(), args);
                    ApplicationUtil.openClass(pageActivity, (AppCompatActivity) adapter.context);
                }
            } else if (this.adapter.items.get(this.position).get(7) != null && this.adapter.items.get(this.position).get(7).equals("url")) {

                // Lock Check Validation here
                if (this.lockFlag != null && this.lockFlag.equalsIgnoreCase("false") && this.lockType != null && !this.lockType.equals("") && this.lockType.equalsIgnoreCase("url")) {
                    String text1 = "<html> <head>" +
                            "    <LINK href=\"file:///android_asset/stylealert.css\" " +
                            "rel=\"stylesheet\" type=\"text/css\">" +
                            "</head>" +
                            "   <body>" + "Lock : " + title + "</body>" +
                            "</html>";
                    this.lockHolder.binding.locktext.loadDataWithBaseURL(null, text1, "text/html", "utf-8", null);
                    BundleFactory.setVisible(this.lockHolder.binding.locktext, true);
                    final Animation in = AnimationUtils.makeInAnimation(adapter.context, false);
                    in.setDuration(700);
                    this.lockHolder.binding.profileSwitcher.setAnimation(in);
                    this.lockHolder.binding.profileSwitcher.showNext();
                } else {
                    if (this.adapter.dialog != null && this.adapter.dialog.isShowing()) {
                        this.adapter.dialog.dismiss();
                    }
                    Intent attachmentIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.adapter.items.get(this.position).get(12)));
                    try {
                        this.adapter.context.startActivity(attachmentIntent);
                    } catch (ActivityNotFoundException e) {
                        // No app can open this link.
                    }
                }
            } else {
                // Lock Check Validation here
                if (this.lockFlag != null && this.lockFlag.equalsIgnoreCase("false") && this.lockType != null && !this.lockType.equals("") && this.lockType.equalsIgnoreCase("resource")) {

                    String text1 = "<html> <head>" +
                            "    <LINK href=\"file:///android_asset/stylealert.css\" " +
                            "rel=\"stylesheet\" type=\"text/css\">" +
                            "</head>" +
                            "   <body>" + ApplicationUtil.getStringFormat(adapter.context, R.string.linked_title, new String[]{" " + title}) + "</body>" +
                            "</html>";
                    this.lockHolder.binding.locktext.loadDataWithBaseURL(null, text1, "text/html", "utf-8", null);
                    BundleFactory.setVisible(this.lockHolder.binding.locktext, true);
                    final Animation in = AnimationUtils.makeInAnimation(adapter.context, false);
                    in.setDuration(700);
                    this.lockHolder.binding.profileSwitcher.setAnimation(in);
                    this.lockHolder.binding.profileSwitcher.showNext();
                } else {
                    // The dialog is closed before the app is opened, unlike the matching path in
                    // the first branch.
                    if (this.adapter.dialog != null && this.adapter.dialog.isShowing()) {
                        this.adapter.dialog.dismiss();
                    }
                    String appLink = adapter.items.get(position).get(8);
                    String apkTitle = (adapter.items.get(position).get(0));
                    ModuleFileAdapter.openApp(adapter, adapter.items.get(position).get(1));
                }
            }
        }
    }
}
