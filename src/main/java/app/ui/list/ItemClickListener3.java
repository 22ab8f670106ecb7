/*
 * Handles a tap on one row of a ResourceAdapter list: the row is highlighted, then column 7 of
 * that row in owner.items picks the action. Resource rows go to ResourceAdapter.openAttachment,
 * page rows start the page list activity with a Bundle, url rows send column 12 to an ACTION_VIEW
 * intent, and rows of any other type go to ResourceAdapter.openOrInstallApp. When the row's lock
 * settings match its type, the row flips to an HTML lock message instead. The dispatch is written
 * twice, split on whether owner.items has rows, and the two copies differ in the page content
 * column and in catching ActivityNotFoundException.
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

import com.talbevel.app.R;
import com.talbevel.app.uilib.TalbevelPageListActivity;
import com.talbevel.app.util.ApplicationUtil;

import app.handler.BundleFactory;
import util.HashUtil;

import java.util.ArrayList;

/**
 * Each instance holds one row's position, view holder and lock settings, and turns a click on that
 * row into an open action or a lock message.
 */
public final class ItemClickListener3 implements View.OnClickListener {
    /**
     * Compared case-insensitively with "false"; only that value lets the lock message appear, so
     * null or any other value lets the item open.
     */
    public final String lockEnabled;
    /**
     * Must equal the row's column-7 tag, ignoring case, for the lock to apply; a row with no known
     * tag locks only when this is "resource".
     */
    public final String lockType;
    public final ResourceAdapter owner;
    /**
     * Inserted into the lock text: through the item_locked_until string for resource and page
     * rows, and after the literal "Lock : " for url rows.
     */
    public final String lockValue;
    /**
     * Index into owner.items, fixed when the listener is built; every click reads that row again
     * at click time.
     */
    public final int position;
    /**
     * Supplies the binding whose locktext web view receives the lock page and whose
     * profileSwitcher is advanced to show it.
     */
    public final ListRowViewHolder3 lockView;

    public ItemClickListener3(ResourceAdapter owner, int position, String lockEnabled, String lockType, String lockValue, ListRowViewHolder3 lockView) {
        this.owner = owner;
        this.position = position;
        this.lockEnabled = lockEnabled;
        this.lockType = lockType;
        this.lockValue = lockValue;
        this.lockView = lockView;
    }

    @Override
    public final void onClick(View view) {
        final ResourceAdapter owner = this.owner;
        // The clicked row is stored on the adapter as shared state, then painted with
        // selected_row_background; no theme is passed to getColor.
        owner.view = view;
        owner.view.setBackgroundColor(androidx.core.content.res.ResourcesCompat.getColor(owner.context.getResources(), R.color.selected_row_background, null));
        final ListRowViewHolder3 holder = this.lockView;
        final int position = this.position;
        final String lockType = this.lockType;
        final String lockValue = this.lockValue;
        final String lockEnabled = this.lockEnabled;

        // Splits on whether owner.items holds any rows; both branches then test column 7 of the
        // row at position against resource, page and url, in that order.
        if(owner.items != null && !owner.items.isEmpty()){
            // For a resource row the lock test comes first; only when it fails does column 5
            // choose between the two toasts and opening the attachment.
            if(owner.items.get(position).get(7) != null && owner.items.get(position).get(7).equals("resource")) {
                // Locked item: show the lock message instead of opening it
                if(lockEnabled!=null && lockEnabled.equalsIgnoreCase("false") && lockType!=null && !lockType.equals("") && lockType.equalsIgnoreCase("resource")) {
                    {
                        // The lock text is wrapped in a minimal HTML page that links
                        // stylealert.css from the app's assets, so the web view can style it.
                        String head = "<html> <head>    <LINK href=\"file:///android_asset/stylealert.css\" rel=\"stylesheet\" type=\"text/css\"></head>   <body>";
                        // The localized item_locked_until string gets a single format argument
                        // built from lockValue.
                        String lockText = ApplicationUtil.getStringFormat(owner.context, R.string.item_locked_until, new String[]{HashUtil.concat(" ", lockValue)});
                        String textstr = StringHelper.concatThreeBuilder(head, lockText, "</body></html>");
                        // With null base and history URLs the page is loaded as inline data;
                        // text/html with UTF-8 keeps non-ASCII lock text intact.
                        holder.binding.locktext.loadDataWithBaseURL(null, textstr, "text/html", "utf-8", null);
                        BundleFactory.configureWebView(holder.binding.locktext, true);
                        // The switcher gets a slide-in from the right (fromLeft is false) lasting
                        // 700 ms, and showNext then moves it to its next child, so the flip to the
                        // lock view is animated.
                        Animation in = AnimationUtils.makeInAnimation(owner.context, false);
                        in.setDuration(700);
                        holder.binding.profileSwitcher.setAnimation(in);
                        holder.binding.profileSwitcher.showNext();
                    }
                }else if (owner.items.get(position).get(5).equals("0")) {
                    // Column 5 is matched exactly as a string: "0" shows topic_not_downloaded and
                    // "2" shows topic_restricted, while " 0" or "00" falls through to
                    // openAttachment.
                    Toast.makeText(owner.context, owner.context.getString(R.string.topic_not_downloaded), Toast.LENGTH_SHORT).show();
                } else if (owner.items.get(position).get(5).equals("2")) {
                    Toast.makeText(owner.context, owner.context.getString(R.string.topic_restricted), Toast.LENGTH_SHORT).show();
                } else {
                    // openAttachment receives column 1 as content id, 2 as title, 4 as description
                    // and 6 as course id.
                    String contentId = owner.items.get(position).get(1);
                    String title = owner.items.get(position).get(2);
                    String desc = owner.items.get(position).get(4);
                    String courseId = owner.items.get(position).get(6);
                    String fileName = owner.items.get(position).get(0);
                    ArrayList<String> list = owner.items.get(position);
                    ResourceAdapter.openAttachment(owner, contentId, title, desc, courseId);
                }
            }else if(owner.items.get(position).get(7) != null && owner.items.get(position).get(7).equals("page")) {
                // Example: lockEnabled "False" with lockType "PAGE" on a page row shows the lock;
                // lockEnabled "true", or lockType "resource", lets the page open.
                if(lockEnabled!=null && lockEnabled.equalsIgnoreCase("false") && lockType!=null && !lockType.equals("") && lockType.equalsIgnoreCase("page")) {
                    {
                        String head = "<html> <head>    <LINK href=\"file:///android_asset/stylealert.css\" rel=\"stylesheet\" type=\"text/css\"></head>   <body>";
                        String lockText = ApplicationUtil.getStringFormat(owner.context, R.string.item_locked_until, new String[]{HashUtil.concat(" ", lockValue)});
                        String textstr = StringHelper.concatThreeBuilder(head, lockText, "</body></html>");
                        holder.binding.locktext.loadDataWithBaseURL(null, textstr, "text/html", "utf-8", null);
                        BundleFactory.configureWebView(holder.binding.locktext, true);
                        Animation in = AnimationUtils.makeInAnimation(owner.context, false);
                        in.setDuration(700);
                        holder.binding.profileSwitcher.setAnimation(in);
                        holder.binding.profileSwitcher.showNext();
                    }
                }else{

                    // Page rows open TalbevelPageListActivity with columns 0, 1, 4 and 5 as
                    // pageName, pageId, description and content.
                    Bundle mBundle = new Bundle();
                    mBundle.putString("pageName", owner.items.get(position).get(0));
                    mBundle.putString("pageId" ,owner.items.get(position).get(1));
                    mBundle.putString("description" ,owner.items.get(position).get(4));
                    mBundle.putString("content" ,owner.items.get(position).get(5));
                    // owner.context is cast to AppCompatActivity, so the adapter must hold an
                    // activity context; any other Context throws ClassCastException here.
                    ApplicationUtil.openClass(TalbevelPageListActivity.newInstance(TalbevelPageListActivity.class.getName(), mBundle), (AppCompatActivity)owner.context);
                }
            }else if(owner.items.get(position).get(7) != null && owner.items.get(position).get(7).equals("url")) {
                // Url rows lock under the same rule with lockType "url".
                if(lockEnabled!=null && lockEnabled.equalsIgnoreCase("false") && lockType!=null && !lockType.equals("") && lockType.equalsIgnoreCase("url")) {
                    {
                        String head = "<html> <head>    <LINK href=\"file:///android_asset/stylealert.css\" rel=\"stylesheet\" type=\"text/css\"></head>   <body>";
                        // Unlike the resource and page branches, the url lock text is the literal
                        // "Lock : " followed by lockValue rather than a localized string.
                        String lockText = HashUtil.concat("Lock : ", lockValue);
                        String textstr = StringHelper.concatThreeBuilder(head, lockText, "</body></html>");
                        holder.binding.locktext.loadDataWithBaseURL(null, textstr, "text/html", "utf-8", null);
                        BundleFactory.configureWebView(holder.binding.locktext, true);
                        Animation in = AnimationUtils.makeInAnimation(owner.context, false);
                        in.setDuration(700);
                        holder.binding.profileSwitcher.setAnimation(in);
                        holder.binding.profileSwitcher.showNext();
                    }
                }else {
                    // Column 12 is opened with ACTION_VIEW. startActivity throws
                    // ActivityNotFoundException when no app can handle the URI, and the click is
                    // then ignored.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(owner.items.get(position).get(12)));
                    try {
                        owner.context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No app can open this link.
                    }
                }
            }else if(lockEnabled!=null && lockEnabled.equalsIgnoreCase("false") && lockType!=null && !lockType.equals("") && lockType.equalsIgnoreCase("resource")) {
                {
                    // Reached for a row whose column 7 is null or none of resource, page and url:
                    // such a row shows the lock only when lockType is "resource", and any other
                    // lockType sends it to openOrInstallApp.
                    String head = "<html> <head>    <LINK href=\"file:///android_asset/stylealert.css\" rel=\"stylesheet\" type=\"text/css\"></head>   <body>";
                    String lockText = ApplicationUtil.getStringFormat(owner.context, R.string.item_locked_until, new String[]{HashUtil.concat(" ", lockValue)});
                    String textstr = StringHelper.concatThreeBuilder(head, lockText, "</body></html>");
                    holder.binding.locktext.loadDataWithBaseURL(null, textstr, "text/html", "utf-8", null);
                    BundleFactory.configureWebView(holder.binding.locktext, true);
                    Animation in = AnimationUtils.makeInAnimation(owner.context, false);
                    in.setDuration(700);
                    holder.binding.profileSwitcher.setAnimation(in);
                    holder.binding.profileSwitcher.showNext();
                }
            }else {
                // Only column 1, together with the adapter, is passed on to openOrInstallApp.
                String type = owner.items.get(position).get(8);
                String contentId = owner.items.get(position).get(0);
                String itemId = owner.items.get(position).get(1);
                ResourceAdapter.openOrInstallApp(owner, itemId);
            }
        }else if(owner.items.get(position).get(7) != null && owner.items.get(position).get(7).equals("resource")) {
            // In this second copy a resource row has no column-5 checks: when the lock test fails
            // it always goes to openAttachment.
            if(lockEnabled!=null && lockEnabled.equalsIgnoreCase("false") && lockType!=null && !lockType.equals("") && lockType.equalsIgnoreCase("resource")) {
                {
                    String head = "<html> <head>    <LINK href=\"file:///android_asset/stylealert.css\" rel=\"stylesheet\" type=\"text/css\"></head>   <body>";
                    String lockText = ApplicationUtil.getStringFormat(owner.context, R.string.item_locked_until, new String[]{HashUtil.concat(" ", lockValue)});
                    String textstr = StringHelper.concatThreeBuilder(head, lockText, "</body></html>");
                    holder.binding.locktext.loadDataWithBaseURL(null, textstr, "text/html", "utf-8", null);
                    BundleFactory.configureWebView(holder.binding.locktext, true);
                    Animation in = AnimationUtils.makeInAnimation(owner.context, false);
                    in.setDuration(700);
                    holder.binding.profileSwitcher.setAnimation(in);
                    holder.binding.profileSwitcher.showNext();
                }
            }else {
                String contentId = owner.items.get(position).get(1);
                String title = owner.items.get(position).get(2);
                String desc = owner.items.get(position).get(4);
                String courseId = owner.items.get(position).get(6);
                String fileName = owner.items.get(position).get(0);
                ArrayList<String> list = owner.items.get(position);
                ResourceAdapter.openAttachment(owner, contentId, title, desc, courseId);
            }
        }else if(owner.items.get(position).get(7) != null && owner.items.get(position).get(7).equals("page")) {
            if(lockEnabled!=null && lockEnabled.equalsIgnoreCase("false") && lockType!=null && !lockType.equals("") && lockType.equalsIgnoreCase("page")) {
                {
                    String head = "<html> <head>    <LINK href=\"file:///android_asset/stylealert.css\" rel=\"stylesheet\" type=\"text/css\"></head>   <body>";
                    String lockText = ApplicationUtil.getStringFormat(owner.context, R.string.item_locked_until, new String[]{HashUtil.concat(" ", lockValue)});
                    String textstr = StringHelper.concatThreeBuilder(head, lockText, "</body></html>");
                    holder.binding.locktext.loadDataWithBaseURL(null, textstr, "text/html", "utf-8", null);
                    BundleFactory.configureWebView(holder.binding.locktext, true);
                    Animation in = AnimationUtils.makeInAnimation(owner.context, false);
                    in.setDuration(700);
                    holder.binding.profileSwitcher.setAnimation(in);
                    holder.binding.profileSwitcher.showNext();
                }
            }else{

                // Unlike the first page branch, this one fills "content" from column 6 instead of
                // column 5; the other three keys use the same columns 0, 1 and 4.
                Bundle mBundle = new Bundle();
                mBundle.putString("pageName", owner.items.get(position).get(0));
                mBundle.putString("pageId" ,owner.items.get(position).get(1));
                mBundle.putString("description" ,owner.items.get(position).get(4));
                mBundle.putString("content" ,owner.items.get(position).get(6));
                ApplicationUtil.openClass(TalbevelPageListActivity.newInstance(TalbevelPageListActivity.class.getName(), mBundle), (AppCompatActivity)owner.context);
            }
        }else if(owner.items.get(position).get(7) != null && owner.items.get(position).get(7).equals("url")) {
            if(lockEnabled!=null && lockEnabled.equalsIgnoreCase("false") && lockType!=null && !lockType.equals("") && lockType.equalsIgnoreCase("url")) {
                {
                    String head = "<html> <head>    <LINK href=\"file:///android_asset/stylealert.css\" rel=\"stylesheet\" type=\"text/css\"></head>   <body>";
                    String lockText = HashUtil.concat("Lock : ", lockValue);
                    String textstr = StringHelper.concatThreeBuilder(head, lockText, "</body></html>");
                    holder.binding.locktext.loadDataWithBaseURL(null, textstr, "text/html", "utf-8", null);
                    BundleFactory.configureWebView(holder.binding.locktext, true);
                    Animation in = AnimationUtils.makeInAnimation(owner.context, false);
                    in.setDuration(700);
                    holder.binding.profileSwitcher.setAnimation(in);
                    holder.binding.profileSwitcher.showNext();
                }
            }else {
                // Column 12 is parsed into a URI and handed to whichever app handles ACTION_VIEW
                // for it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(owner.items.get(position).get(12)));
                owner.context.startActivity(intent);
            }
        }else if(lockEnabled!=null && lockEnabled.equalsIgnoreCase("false") && lockType!=null && !lockType.equals("") && lockType.equalsIgnoreCase("resource")) {
            {
                // Same fallback as in the first copy: the lock applies only when lockType is
                // "resource", and otherwise openOrInstallApp gets column 1.
                String head = "<html> <head>    <LINK href=\"file:///android_asset/stylealert.css\" rel=\"stylesheet\" type=\"text/css\"></head>   <body>";
                String lockText = ApplicationUtil.getStringFormat(owner.context, R.string.item_locked_until, new String[]{HashUtil.concat(" ", lockValue)});
                String textstr = StringHelper.concatThreeBuilder(head, lockText, "</body></html>");
                holder.binding.locktext.loadDataWithBaseURL(null, textstr, "text/html", "utf-8", null);
                BundleFactory.configureWebView(holder.binding.locktext, true);
                Animation in = AnimationUtils.makeInAnimation(owner.context, false);
                in.setDuration(700);
                holder.binding.profileSwitcher.setAnimation(in);
                holder.binding.profileSwitcher.showNext();
            }
        }else {
            String type = owner.items.get(position).get(8);
            String contentId = owner.items.get(position).get(0);
            String itemId = owner.items.get(position).get(1);
            ResourceAdapter.openOrInstallApp(owner, itemId);
        }
    }
}
