package com.talbevel.app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.appcompat.app.AppCompatActivity;
import com.talbevel.app.R;
import com.talbevel.app.animation.CustomAnimatedImageViewLayout;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.customui.CommonWebView;
import com.talbevel.app.interfaces.GetMediaFilesReady;
import com.talbevel.app.interfaces.IOnVideoPlay;
import com.talbevel.app.interfaces.IShowCaseViewListener;
import com.talbevel.app.interfaces.ScrollViewListener;
import com.talbevel.app.sync.interfaces.ISyncInternalNetworkSubscriber;
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity;
import com.talbevel.app.uilib.TalbevelPageListActivity;
import com.talbevel.app.util.ApplicationUtil;
import java.util.ArrayList;
import web.WebViewHelper;

/**
 * TalbevelTopicContentActivity class represents the topic content activity.
 */

public class TalbevelTopicContentActivity extends TalbevelModuleSearchImplActivity implements TextToSpeech.OnInitListener,
        ScrollViewListener, TalbevelDiscussionsWindowActivity.RefreshNoteBadge, IShowCaseViewListener, GetMediaFilesReady,
        ISyncInternalNetworkSubscriber, IOnVideoPlay {

    private Bundle bundle;

    public class AttachmentLazyAdapter extends BaseAdapter {

        public class ViewHolder {
            ImageView attachmentImage;
            CustomAnimatedTextView attachmentName;
            LinearLayout lockLayout;
            ImageView lockbtn;
            CommonWebView locktextValue;
            LinearLayout mainAttachmentList;
            CustomAnimatedImageViewLayout nextBtn;
            ViewSwitcher switcher;
        }

        @SuppressLint("NewApi")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MLog.info("=========== Inside AttachmentLazyAdapter getView Start ==========");

            View vi = ((LayoutInflater) getContext(TalbevelTopicContentActivity.this)
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.talbevel_topic_attachment_list_item, null);

            Log.d("topic content","load topic content topicSummary adapter is called->  "+getListDBElement(TalbevelTopicContentActivity.this));

            final ViewHolder topicContentViewHolder = new ViewHolder();
            topicContentViewHolder.mainAttachmentList = (LinearLayout) vi.findViewById(R.id.mainAttachmentList);
            // setting the default background colour.
            topicContentViewHolder.mainAttachmentList.setBackgroundColor(H.o.b(getResources(),
                    R.color.common_white));

            topicContentViewHolder.attachmentName = (CustomAnimatedTextView) vi
                    .findViewById(R.id.attachmentNameFileListItem);
            topicContentViewHolder.attachmentImage = (ImageView) vi.findViewById(R.id.fileImageListItem);
            topicContentViewHolder.switcher = (ViewSwitcher) vi.findViewById(R.id.topicLockViewSwich);
            topicContentViewHolder.lockbtn = (ImageView) vi.findViewById(R.id.lockbtn);
            topicContentViewHolder.locktextValue = (CommonWebView) vi.findViewById(R.id.locktextValue);
            topicContentViewHolder.locktextValue.setBackgroundColor(0x000000);
            topicContentViewHolder.nextBtn = (CustomAnimatedImageViewLayout) vi.findViewById(R.id.nextBtn);
            topicContentViewHolder.lockLayout = (LinearLayout) vi.findViewById(R.id.lockLayout);

            topicContentViewHolder.attachmentName.setText((CharSequence) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(0));
            String moduleName = (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(9);
            String lockstatus = (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(10);
            String lockMessage = (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(11);
            String fileID = "";
            if (((String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(7)).equalsIgnoreCase("resource")) {
                fileID = getFileExt((String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(1));
            }

            // Unlocked resource and page modules get the "Next" icon, all others the arrow
            if(lockstatus!=null && lockstatus.equalsIgnoreCase("false") && moduleName!=null && !moduleName.equals("")){
                if(moduleName.equalsIgnoreCase("resource") || moduleName.equalsIgnoreCase("page")) {
                    topicContentViewHolder.nextBtn.setBackground(H.j_2.a(getResources(), R.drawable.next_icon, null));
                } else {
                    topicContentViewHolder.nextBtn.setBackground(H.j_2.a(getResources(), R.drawable.right_arrow_icon, null));
                }
            } else {
                topicContentViewHolder.nextBtn.setBackground(H.j_2.a(getResources(), R.drawable.right_arrow_icon, null));
            }

            Log.d("topic content","load topic content topicSummary filename is called->  "
                    + (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(0));

            int checkApplicationDifferenceKey = ApplicationUtil.checkApplicationDifferenceKey(getContext(TalbevelTopicContentActivity.this));
            if (checkApplicationDifferenceKey != 4) {
                if (fileID.trim().equalsIgnoreCase("doc")) {
                    UiHelper.setImageFromTheme(TalbevelTopicContentActivity.this,  R.drawable.ic_world,null,topicContentViewHolder.attachmentImage);
                } else if (fileID.trim().equalsIgnoreCase("docx")) {
                    UiHelper.setImageFromTheme(TalbevelTopicContentActivity.this,  R.drawable.ic_world,null,topicContentViewHolder.attachmentImage);
                } else if (fileID.trim().equalsIgnoreCase("txt")) {
                    UiHelper.setImageFromTheme(TalbevelTopicContentActivity.this,  R.drawable.ic_txt_img,null,topicContentViewHolder.attachmentImage);
                } else if (fileID.trim().equalsIgnoreCase("pdf")) {
                    UiHelper.setImageFromTheme(TalbevelTopicContentActivity.this,  R.drawable.ic_pdf_file_img,null,topicContentViewHolder.attachmentImage);
                } else if (fileID.trim().equalsIgnoreCase("ppt")) {
                    UiHelper.setImageFromTheme(TalbevelTopicContentActivity.this,  R.drawable.ic_ppt_img,null,topicContentViewHolder.attachmentImage);
                } else if (fileID.trim().equalsIgnoreCase("mp4") || fileID.trim().equalsIgnoreCase("wmv")
                        || fileID.trim().equalsIgnoreCase("mov")
                        || fileID.trim().equalsIgnoreCase("flv") || fileID.trim().equalsIgnoreCase("3gp")) {
                    UiHelper.setImageFromTheme(TalbevelTopicContentActivity.this,  R.drawable.ic_play_img,null,topicContentViewHolder.attachmentImage);
                } else if (fileID.trim().equalsIgnoreCase("mp3") || fileID.trim().equalsIgnoreCase("ogg")) {
                    UiHelper.setImageFromTheme(TalbevelTopicContentActivity.this,  R.drawable.ic_audio_img,null,topicContentViewHolder.attachmentImage);
                } else if (fileID.trim().equalsIgnoreCase("xls") || fileID.trim().equalsIgnoreCase("xlsx")) {
                    UiHelper.setImageFromTheme(TalbevelTopicContentActivity.this,  R.drawable.ic_xls_img,null,topicContentViewHolder.attachmentImage);
                } else if (fileID.trim().equalsIgnoreCase("swf")) {
                    UiHelper.setImageFromTheme(TalbevelTopicContentActivity.this,  R.drawable.ic_swf_img,null,topicContentViewHolder.attachmentImage);
                } else if (fileID.trim().equalsIgnoreCase("png") || fileID.trim().equalsIgnoreCase("jpeg")
                        || fileID.trim().equalsIgnoreCase("jpg")) {
                    UiHelper.setImageFromTheme(TalbevelTopicContentActivity.this,  R.drawable.ic_image_img,null,topicContentViewHolder.attachmentImage);
                } else if (((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(7) != null
                        & ((String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(7)).equalsIgnoreCase("app")) {
                    UiHelper.setImageFromTheme(TalbevelTopicContentActivity.this,  R.drawable.ic_card_select_icon,null,topicContentViewHolder.attachmentImage);
                } else if (((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(7) != null
                        & ((String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(7)).equalsIgnoreCase("page")) {
                    UiHelper.setImageFromTheme(TalbevelTopicContentActivity.this,  R.drawable.ic_topic_img,null,topicContentViewHolder.attachmentImage);
                }

            } else {

                if (fileID.trim().equalsIgnoreCase("doc")) {
                    UiHelper.setImageFromTheme(TalbevelTopicContentActivity.this,  R.drawable.ic_word_p_img,null,topicContentViewHolder.attachmentImage);

                } else if (fileID.trim().equalsIgnoreCase("docx")) {
                    UiHelper.setImageFromTheme(TalbevelTopicContentActivity.this,  R.drawable.ic_word_p_img,null,topicContentViewHolder.attachmentImage);

                } else if (fileID.trim().equalsIgnoreCase("txt")) {
                    UiHelper.setImageFromTheme(TalbevelTopicContentActivity.this,  R.drawable.ic_txt_p_img,null,topicContentViewHolder.attachmentImage);

                } else if (fileID.trim().equalsIgnoreCase("pdf")) {
                    UiHelper.setImageFromTheme(TalbevelTopicContentActivity.this,  R.drawable.ic_pdf_p_img,null,topicContentViewHolder.attachmentImage);

                } else if (fileID.trim().equalsIgnoreCase("ppt")) {
                    UiHelper.setImageFromTheme(TalbevelTopicContentActivity.this,  R.drawable.ic_ppt_p_img,null,topicContentViewHolder.attachmentImage);

                } else if (fileID.trim().equalsIgnoreCase("mp4") || fileID.trim().equalsIgnoreCase("wmv")
                        || fileID.trim().equalsIgnoreCase("mov")
                        || fileID.trim().equalsIgnoreCase("flv") || fileID.trim().equalsIgnoreCase("3gp")) {
                    UiHelper.setImageFromTheme(TalbevelTopicContentActivity.this,  R.drawable.ic_video_play_img,null,topicContentViewHolder.attachmentImage);

                } else if (fileID.trim().equalsIgnoreCase("mp3") || fileID.trim().equalsIgnoreCase("ogg")) {
                    UiHelper.setImageFromTheme(TalbevelTopicContentActivity.this,  R.drawable.ic_audio_p_img,null,topicContentViewHolder.attachmentImage);

                } else if (fileID.trim().equalsIgnoreCase("xls") || fileID.trim().equalsIgnoreCase("xlsx")) {
                    UiHelper.setImageFromTheme(TalbevelTopicContentActivity.this,  R.drawable.ic_xls_p_img,null,topicContentViewHolder.attachmentImage);

                } else if (fileID.trim().equalsIgnoreCase("swf")) {
                    UiHelper.setImageFromTheme(TalbevelTopicContentActivity.this,  R.drawable.ic_swf_p_img,null,topicContentViewHolder.attachmentImage);

                } else if (fileID.trim().equalsIgnoreCase("png") || fileID.trim().equalsIgnoreCase("jpeg")
                        || fileID.trim().equalsIgnoreCase("jpg")) {
                    UiHelper.setImageFromTheme(TalbevelTopicContentActivity.this,  2131232018,null,topicContentViewHolder.attachmentImage);

                } else if (((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(7) != null
                        & ((String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(7)).equalsIgnoreCase("app")) {
                    UiHelper.setImageFromTheme(TalbevelTopicContentActivity.this,  R.drawable.ic_card_select_p_icon,null,topicContentViewHolder.attachmentImage);

                } else if (((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(7) != null
                        & ((String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(7)).equalsIgnoreCase("page")) {
                    UiHelper.setImageFromTheme(TalbevelTopicContentActivity.this,  R.drawable.ic_book_p_icon,null,topicContentViewHolder.attachmentImage);

                }
            }

            topicContentViewHolder.mainAttachmentList.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // resetting the previous selection and highlighting
                    // the clicked row.
                    if (getAttachmentlistClickedPrevView(TalbevelTopicContentActivity.this) != null) {
                        getAttachmentlistClickedPrevView(TalbevelTopicContentActivity.this).setBackgroundColor(
                                H.o.b(getResources(), R.color.common_white));
                    }
                    setAttachmentlistClickedPrevView(TalbevelTopicContentActivity.this, v);
                    v.setBackgroundColor(H.o.b(getResources(), R.color.attachento_list));

                    if (((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(7) != null
                            && ((String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(7)).equals("resource")) {
                        if (((String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(5)).equals("1")) {
                            if(lockstatus!=null && lockstatus.equalsIgnoreCase("false") && moduleName!=null && !moduleName.equals("")){
                                if(moduleName.equalsIgnoreCase("resource")) {
                                    String Summary = "<html> <head>    <LINK href=\"file:///android_asset/stylealert.css\" rel=\"stylesheet\" type=\"text/css\"></head>   <body>"
                                            + ApplicationUtil.getStringFormat(getContext(TalbevelTopicContentActivity.this),
                                                    2131951701, new String[]{" " + lockMessage})
                                            + "</body></html>";

                                    topicContentViewHolder.locktextValue.loadDataWithBaseURL(null, Summary,
                                            "text/html", "utf-8", null);
                                    WebViewHelper.setDebuggingEnabled(topicContentViewHolder.locktextValue, true);
                                    Animation in = AnimationUtils.makeInAnimation(getActivity(), false);
                                    in.setDuration(700);
                                    topicContentViewHolder.switcher.setAnimation(in);
                                    topicContentViewHolder.switcher.showNext();
                                } else{
                                    openFileFromActivity(TalbevelTopicContentActivity.this,
                                            (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(1),
                                            (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(2),
                                            (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(4),
                                            (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(6),
                                            (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(0),
                                            (ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position));
                                }
                            } else{
                                openFileFromActivity(TalbevelTopicContentActivity.this,
                                        (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(1),
                                        (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(2),
                                        (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(4),
                                        (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(6),
                                        (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(0),
                                        (ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position));
                            }

                        } else {
                            openListOfAttachment(null);
                        }
                    } else if (((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(7) != null
                            && ((String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(7)).equals("page")) {
                        if(lockstatus!=null && lockstatus.equalsIgnoreCase("false") && moduleName!=null && !moduleName.equals("")){
                            if(moduleName.equalsIgnoreCase("page")) {
                                String Summary = "<html> <head>    <LINK href=\"file:///android_asset/stylealert.css\" rel=\"stylesheet\" type=\"text/css\"></head>   <body>"
                                        + ApplicationUtil.getStringFormat(getContext(TalbevelTopicContentActivity.this),
                                                2131951701, new String[]{" " + lockMessage})
                                        + "</body></html>";

                                topicContentViewHolder.locktextValue.loadDataWithBaseURL(null, Summary,
                                        "text/html", "utf-8", null);
                                WebViewHelper.setDebuggingEnabled(topicContentViewHolder.locktextValue, true);
                                Animation in = AnimationUtils.makeInAnimation(getActivity(), false);
                                in.setDuration(700);
                                topicContentViewHolder.switcher.setAnimation(in);
                                topicContentViewHolder.switcher.showNext();
                            } else{
                                Bundle bundle = new Bundle();
                                bundle.putString("pageName", (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(0));
                                bundle.putString("pageId", (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(1));
                                bundle.putString("description", (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(4));
                                bundle.putString("content", (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(6));
                                bundle.putString("topicId", (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(3));
                                ApplicationUtil.openClass(TalbevelPageListActivity.newInstance(TalbevelPageListActivity.class.getName(), bundle), (AppCompatActivity) getActivity());
                            }
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("pageName", (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(0));
                            bundle.putString("pageId", (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(1));
                            bundle.putString("description", (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(4));
                            bundle.putString("content", (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(6));
                            bundle.putString("topicId", (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(3));
                            ApplicationUtil.openClass(TalbevelPageListActivity.newInstance(TalbevelPageListActivity.class.getName(), bundle), (AppCompatActivity) getActivity());
                        }
                    } else if (((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(7) != null
                            && ((String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(7)).equals("url")) {
                        if(lockstatus!=null && lockstatus.equalsIgnoreCase("false") && moduleName!=null && !moduleName.equals("")){
                            if(moduleName.equalsIgnoreCase("url")) {
                                String Summary = "<html> <head>    <LINK href=\"file:///android_asset/stylealert.css\" rel=\"stylesheet\" type=\"text/css\"></head>   <body>"
                                        + "Lock : " + lockMessage
                                        + "</body></html>";

                                topicContentViewHolder.locktextValue.loadDataWithBaseURL(null, Summary,
                                        "text/html", "utf-8", null);
                                WebViewHelper.setDebuggingEnabled(topicContentViewHolder.locktextValue, true);
                                Animation in = AnimationUtils.makeInAnimation(getContext(TalbevelTopicContentActivity.this), false);
                                in.setDuration(700);
                                topicContentViewHolder.switcher.setAnimation(in);
                                topicContentViewHolder.switcher.showNext();
                            } else{
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse((String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(12)));
                                startActivity(browserIntent);
                            }

                        } else {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse((String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(12)));
                            startActivity(browserIntent);
                        }
                    } else {
                        if(lockstatus!=null && lockstatus.equalsIgnoreCase("false") && moduleName!=null && !moduleName.equals("")){
                            if(moduleName.equalsIgnoreCase("resource")){
                                String Summary = "<html> <head>    <LINK href=\"file:///android_asset/stylealert.css\" rel=\"stylesheet\" type=\"text/css\"></head>   <body>"
                                        + ApplicationUtil.getStringFormat(getContext(TalbevelTopicContentActivity.this),
                                                2131951701, new String[]{" " + lockMessage})
                                        + "</body></html>";

                                topicContentViewHolder.locktextValue.loadDataWithBaseURL(null, Summary,
                                        "text/html", "utf-8", null);
                                WebViewHelper.setDebuggingEnabled(topicContentViewHolder.locktextValue, true);
                                Animation in = AnimationUtils.makeInAnimation(getActivity(), false);
                                in.setDuration(700);
                                topicContentViewHolder.switcher.setAnimation(in);
                                topicContentViewHolder.switcher.showNext();
                            } else{

                                startAndroidApp(TalbevelTopicContentActivity.this,
                                        (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(8),
                                        (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(0),
                                        (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(1));
                            }
                        }else {
                            startAndroidApp(TalbevelTopicContentActivity.this,
                                    (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(8),
                                    (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(0),
                                    (String) ((ArrayList) getListDBElement(TalbevelTopicContentActivity.this).get(position)).get(1));
                        }

                    }
                }
            });

            topicContentViewHolder.lockLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AnimationUtils animationUtils = new AnimationUtils();
                    Animation in = animationUtils.makeInAnimation(getActivity(), true);
                    in.setDuration(700);
                    topicContentViewHolder.switcher.setAnimation(in);
                    topicContentViewHolder.switcher.showPrevious();
                }
            });

            MLog.info("=========== Inside AttachmentLazyAdapter getView End ==========");
            return vi;
        }

    }
}
