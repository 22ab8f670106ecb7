/*
 * Binds a list of chat messages to a RecyclerView and keeps each row's delivery status in step
 * with background sync results. getItemViewType sorts entries into own messages, other users'
 * messages, date headers and progress rows (null entries). onCreateViewHolder inflates a layout
 * for each type, and onBindViewHolder fills the text, image, attachment or file panel that the
 * entry's message type selects. When a sync worker reports success, or a chat file upload fails,
 * the adapter finds the entry by local id, sets its sync flag to "Y" or "N" and posts the index to
 * updateHandler, whose SyncStatusCallback receives it. Row selection is kept in a
 * SparseBooleanArray keyed by position, and a scroll listener asks an OnLoadMoreListener for more
 * rows once the last row is in view.
 */
package com.talbevel.app.adapter;

import app.ui.list.AnimatedTextViewHolder;
import app.ui.list.BaseViewHolder;
import app.ui.list.MessageClickListener;
import app.ui.list.MessageLongClickListener;
import app.ui.list.MessageResendClickListener;
import app.ui.list.ProgressViewHolder;
import app.ui.list.StringHelper;
import app.ui.list.SyncStatusCallback;

import broadcast.LocalBroadcastHelper;
import logging.ErrorLogger;
import resources.ColorResolver;
import resources.ImageLoader;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevel.app.interfaces.OnLoadMoreListener;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.R;
import com.talbevel.app.animation.CustomAnimatedTextView;
import com.talbevel.app.entities.ForumEntity;
import com.talbevel.app.interfaces.AdapterItemClickListner;
import com.talbevel.app.interfaces.GetProgressView;
import com.talbevel.app.interfaces.MessagesAdapaterEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncSubscriber;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.syncmanager.ForumDiscussionPostListSyncService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.uilib.TalbevelParseLinkMessageActivity;
import com.talbevel.app.uilib.ModuleActivity;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageModuleAdapter extends RecyclerView.Adapter implements
		ISyncWorkerSubscriber, ISyncSubscriber, Serializable {

	/**
	 * Bound to the looper of the thread that constructs the adapter, since the Handler(Callback)
	 * constructor requires one, so index messages sent from sync callbacks reach
	 * SyncStatusCallback on that thread.
	 */
	public final Handler updateHandler;

	public final Context context;
	public final ErrorLogger logger;
	public final AdapterItemClickListner itemClickListener;
	/**
	 * Raw list, cast to MessagesAdapaterEntity at each use; a null entry is shown as a progress
	 * row. The caller's list is stored as is, so the sync callbacks' changes to entries are
	 * visible through the caller's reference too.
	 */
	public ArrayList messages;
	/**
	 * Set only by the second constructor. The first bind of a chat row at position 0 clears it
	 * after broadcasting that message once.
	 */
	public boolean newMessageAdded;
	/**
	 * Written by getItemViewType and read by onCreateViewHolder only for its log line, so it holds
	 * the position of the latest type lookup.
	 */
	public int currentPosition;

	/**
	 * Turns message text into a styled string with reference links; it is also used for quoted
	 * reply text.
	 */
	public final TalbevelParseLinkMessageActivity linkParser;
	/**
	 * Keys are adapter positions. A key is present only while its row is selected, because
	 * toggleSelection deletes the key rather than storing false.
	 */
	public final SparseBooleanArray selectedItems;
	/**
	 * Optional; when set, it is handed the file progress bar of each row bound with message type
	 * 3.
	 */
	public GetProgressView progressView;

	public MessageModuleAdapter(Context context, ArrayList messages,
								ErrorLogger logger, AdapterItemClickListner itemClickListener) {
		this.context = context;
		this.messages = messages;
		this.logger = logger;
		this.itemClickListener = itemClickListener;
		// The item click listener must also be a ModuleActivity, or this cast throws
		// ClassCastException.
		this.linkParser = new TalbevelParseLinkMessageActivity(context, (ModuleActivity) itemClickListener);
		selectedItems = new SparseBooleanArray();

		// The int passed to SyncStatusCallback is 0 here and 1 in the other constructor, which is
		// the only difference in how the two handlers are built.
		updateHandler = new Handler(
				new SyncStatusCallback(this, logger, 0));
	}


	/**
	 * Same setup as the first constructor, except that it arms newMessageAdded and builds the
	 * callback with 1.
	 */
	public MessageModuleAdapter(Context context, ArrayList messages,
								ErrorLogger logger, AdapterItemClickListner itemClickListener, int currentPosition) {
		this.context = context;
		this.messages = messages;
		this.logger = logger;
		this.itemClickListener = itemClickListener;
		newMessageAdded = true;
		this.linkParser = new TalbevelParseLinkMessageActivity(context, (ModuleActivity) itemClickListener);
		selectedItems = new SparseBooleanArray();

		updateHandler = new Handler(
				new SyncStatusCallback(this, logger, 1));
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(context);
		BaseViewHolder dataViewHolder;

		// The type codes come from getItemViewType: 1 inflates the own-message layout, 2 the
		// other-user layout, 3 the day header, and any other value (0) the progress row.
		if (viewType == 1) {
			// MY_CHAT (MESSAGE_SENT)

			View myChat = inflater.inflate(R.layout.message_item_mine, parent, false);
			// Reads the entry at currentPosition, the position of the latest getItemViewType call,
			// so it depends on that call having run first.
			logger.log("MessageType", ((MessagesAdapaterEntity) messages.get(currentPosition)).getMessageType() + "");

			// The boolean passed to BaseViewHolder is false for own messages and true for other
			// users' messages.
			BaseViewHolder viewHolder = new BaseViewHolder(myChat,false);
			dataViewHolder = viewHolder;

		} else if (viewType == 2) {
			// OTHER_CHAT (MESSAGE_RECEIVED)
			logger.log("MessageType", ((MessagesAdapaterEntity) messages.get(currentPosition)).getMessageType() + "");

			View otherChat = inflater.inflate(R.layout.message_item_other,parent, false);

			BaseViewHolder viewHolder = new BaseViewHolder(otherChat,true);
			dataViewHolder = viewHolder;

		} else if (viewType == 3) {

			// DATE
			View date = inflater.inflate(R.layout.chat_day_layout, parent, false);
			AnimatedTextViewHolder viewHolder2 = new AnimatedTextViewHolder(date);
			dataViewHolder = viewHolder2;
			// Date and progress holders get their single view assigned here rather than in their
			// constructors, and binding relies on these fields being set.
			viewHolder2.animatedText = (CustomAnimatedTextView) date
					.findViewById(R.id.recycler_animated_PicText_holder);

		} else {
			// progress
			View v = inflater.inflate(R.layout.view_id_progress, parent, false);
			ProgressViewHolder viewHolder = new ProgressViewHolder(v);
			dataViewHolder = viewHolder;
			viewHolder.progressBar2 = (ProgressBar) v
					.findViewById(R.id.recycler_botom_progress_bar);

		}

		return dataViewHolder;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		// Every holder built in onCreateViewHolder extends BaseViewHolder, so this cast holds for
		// all rows.
		BaseViewHolder dataViewHolder = (BaseViewHolder) holder;
		// Null for progress rows (see getItemViewType), which is why the progress branch never
		// reads it.
		MessagesAdapaterEntity message = ((MessagesAdapaterEntity) messages.get(position));
		if (dataViewHolder instanceof ProgressViewHolder) {

			ProgressViewHolder myViewHolder = (ProgressViewHolder) dataViewHolder;

			if (myViewHolder.progressBar2 != null) {
				myViewHolder.progressBar2.setIndeterminate(true);
			}
		} else if (dataViewHolder instanceof AnimatedTextViewHolder) {
			// Today's and yesterday's labels use the same dd MMMM yyyy pattern so they can be
			// compared with the stored date string; yesterday is taken as 86400 seconds before
			// now.
			long curSeconds = ApplicationUtil.getCurrentUnixTime();
			String currentDate = ApplicationUtil.formatDateString(curSeconds, "dd MMMM yyyy");
			String yesterdayDate = ApplicationUtil.formatDateString(curSeconds - 86400, "dd MMMM yyyy");


			String date1 = message.getMessageDate();
			// A stored date equal to today's string shows the today resource, one equal to
			// yesterday's shows the yesterday resource, and any other date, or a date in any other
			// format, is shown unchanged.
			if (currentDate.equals(date1))
				date1 = context.getString(R.string.today);
			else if (yesterdayDate.equals(date1))
				date1 = context.getString(R.string.yesterday);
			AnimatedTextViewHolder myViewHolder = (AnimatedTextViewHolder) dataViewHolder;
			myViewHolder.animatedText.setText(date1);

		} else {

			// Normal Chat
			dataViewHolder.itemView.setActivated(selectedItems.get(position, false));

			if (selectedItems.get(position, false)) {
				dataViewHolder.itemView.setSelected(false);
		} else
				dataViewHolder.itemView.setSelected(true);
			// Listeners are replaced on every bind so that each carries the position this holder
			// currently shows.
			dataViewHolder.messageCard
					.setOnLongClickListener(new MessageLongClickListener(this, position));
			dataViewHolder.messageCard.setOnClickListener(new MessageClickListener(this, position, 2));

			// Type 0 shows the text panel, 1 the image panel, 2 the attachment panel, and 3 and 4
			// the file panel. Each case also hides the other three panels, which a recycled holder
			// may still show; any other value changes no panel.
			switch (((MessagesAdapaterEntity) messages.get(position)).getMessageType()) {
				case 0:
					dataViewHolder.textPanel.setVisibility(View.VISIBLE);
					dataViewHolder.filePanel.setVisibility(View.GONE);
					dataViewHolder.attachmentPanel.setVisibility(View.GONE);
					dataViewHolder.imagePanel.setVisibility(View.GONE);
					// Defaults to an empty string so the parser always gets non-null input.
					String messageText = "";
					if (message.getFullMessage() != null) {
						messageText = ((MessagesAdapaterEntity) messages.get(position)).getFullMessage();
					}

					// If parsing leaves the text unchanged (compared ignoring case), the text is
					// rendered as HTML. Otherwise the parsed string is shown, colored
					// colorPrimaryDark over its whole length.
					SpannableStringBuilder str = linkParser.ParseReferenceLinkMessage(messageText, true, false);
					if ( message.getFullMessage() != null && message.getFullMessage().equalsIgnoreCase(str.toString())) {
						// trailingTrimLength cuts trailing blanks from the HTML result; for
						// example, a parsed "Hi\n\n" of length 4 becomes subSequence(0, 2), which
						// is "Hi".
						dataViewHolder.messageTextView.setText(Html.fromHtml(messageText).subSequence(0, trailingTrimLength(Html.fromHtml(messageText))));
					} else {
						if (str != null) {
							str.setSpan(new ForegroundColorSpan(ColorResolver.getColor(context, R.color.colorPrimaryDark)), 0, str.length(), 0);
							dataViewHolder.messageTextView.setText(str);
						}
					}
					// The time label is hidden when the next entry comes from the same side (both
					// from other users, or both own) and carries the same time string. The last
					// entry has no next entry, so it keeps whatever visibility its holder already
					// had.
					if (position != messages.size() - 1) {
						MessagesAdapaterEntity message2 = ((MessagesAdapaterEntity) messages.get(position + 1));
						boolean msg1;
						boolean msg2;
						// A null sender id counts as own here, for both msg1 and msg2.
						if (message2.getMessageUserIdFrom() != null && !message2.getMessageUserIdFrom().equalsIgnoreCase(ApplicationUtil.userId))
							msg1 = true;
						else
							msg1 = false;

						if (message.getMessageUserIdFrom() != null && !message.getMessageUserIdFrom().equalsIgnoreCase(ApplicationUtil.userId))
							msg2 = true;
						else
							msg2 = false;

						if (msg1) {
							if (msg2) {
								// For example, if two consecutive own messages share one time
								// string, the row at position hides its time; the row at position
								// + 1 decides its own label by comparing with the entry after it.
								if (message.getMessageTimecreated().equals(message2.getMessageTimecreated())) {
									dataViewHolder.messageTimeText.setVisibility(View.GONE);
								} else {
									dataViewHolder.messageTimeText.setVisibility(View.VISIBLE);
								}
							} else
								dataViewHolder.messageTimeText.setVisibility(View.VISIBLE);
						} else {
							if (!msg2) {
								if (message.getMessageTimecreated().equals(message2.getMessageTimecreated())) {
									dataViewHolder.messageTimeText.setVisibility(View.GONE);
								} else {
									dataViewHolder.messageTimeText.setVisibility(View.VISIBLE);
								}
							} else
								dataViewHolder.messageTimeText.setVisibility(View.VISIBLE);
						}
					}
					dataViewHolder.messageTimeText.setText(message.getMessageTimecreated());

					// A null sender id throws inside this try. The exception is logged, and the
					// reply, status and sender-name setup for this row is skipped.
					try {
						// The reply panel and delivery icon apply only to the user's own messages.
						if (message.getMessageUserIdFrom().equalsIgnoreCase(ApplicationUtil.userId)) {
							String replyMessageId = message.getReplyMessageServerId();
							// A reply id of null or "0" means there is no quoted message, so the
							// panel is hidden.
							if (replyMessageId == null || replyMessageId.equalsIgnoreCase("0")) {
								dataViewHolder.replyPanel.setVisibility(View.GONE);
							} else {
								dataViewHolder.replyPanel
										.setVisibility(View.VISIBLE);

								if (message.getReplyMessageUserName() != null) {
									dataViewHolder.replyUserName.setText(message
											.getReplyMessageUserName());
								}

								String messageType = message
										.getReplyMessageType();

								if (messageType != null) {

									// Reply type "0" is quoted text, parsed and colored like the
									// main text. Types "1", "2" and "3" show a fixed label, and
									// any other value leaves the holder's previous text.
									if (messageType.equalsIgnoreCase("0")) {
										String messageText2 = "";
										if (message.getReplyFullMessage() != null) {
											messageText2 = message.getReplyFullMessage();
										}

										SpannableStringBuilder str2 = linkParser.ParseReferenceLinkMessage(messageText2, true, false);
										// Quoted text that parsing leaves unchanged is shown as
										// plain text, not rendered as HTML the way the main
										// message is.
										if ( message.getReplyFullMessage() != null && message.getReplyFullMessage().equalsIgnoreCase(str2.toString())) {
											dataViewHolder.replyMessageText.setText(messageText2);
										} else {
											if (str2 != null) {
												str2.setSpan(new ForegroundColorSpan(ColorResolver.getColor(context, R.color.colorPrimaryDark)), 0, str2.length(), 0);
												dataViewHolder.replyMessageText.setText(str2);
											}
										}

									} else if (messageType.equalsIgnoreCase("1")) {
										dataViewHolder.replyMessageText.setText("Image");
									} else if (messageType.equalsIgnoreCase("2")) {
										dataViewHolder.replyMessageText.setText("Audio");
									} else if (messageType.equalsIgnoreCase("3")) {
										dataViewHolder.replyMessageText.setText("Video");
									}

									// The type icon appears for every reply type except "0",
									// including codes above "3".
									if (messageType.equalsIgnoreCase("0")) {
										dataViewHolder.replyTypeIcon.setVisibility(View.GONE);

									} else if (!messageType.equalsIgnoreCase("0")) {
										dataViewHolder.replyTypeIcon.setVisibility(View.VISIBLE);
									}

								}
								dataViewHolder.replyPanel.setOnClickListener(
										new MessageClickListener(this, position, 0));
							}
							// "Y" shows the green done icon; "N", null and any other value show
							// the grey one.
							String isSync = message.getIsMessageSync();
							if (isSync != null
									&& isSync.equalsIgnoreCase("Y")) {

								dataViewHolder.messageStatusIcon
										.setImageDrawable(
												ImageLoader.getDrawable(
														context, R.drawable.ic_done_green_600_24dp));

							} else if (isSync != null
									&& isSync.equalsIgnoreCase("N")) {

								dataViewHolder.messageStatusIcon
										.setImageDrawable(
												ImageLoader.getDrawable(
														context,
														R.drawable.ic_done_grey));
							} else
								dataViewHolder.messageStatusIcon
										.setImageDrawable(
												ImageLoader.getDrawable(
														context,
														R.drawable.ic_done_grey));
						}
						// The sender name is shown only for other users' messages, and is hidden
						// when it is unknown.
						if (!message.getMessageUserIdFrom().equalsIgnoreCase(
								ApplicationUtil.userId)) {
							if (message.getSenderName() != null) {
								dataViewHolder.messageSenderName.setVisibility(View.VISIBLE);
								dataViewHolder.messageSenderName.setText(message
										.getSenderName());
							}
							else if (message.getSenderName() == null) {
								dataViewHolder.messageSenderName.setVisibility(View.GONE);
							}

						}
					}catch (Exception e){
						ApplicationUtil.loggerInfo(e);
					}
					break;
				case 1:
					dataViewHolder.imagePanel.setVisibility(View.VISIBLE);
					dataViewHolder.filePanel.setVisibility(View.GONE);
					dataViewHolder.attachmentPanel.setVisibility(View.GONE);
					dataViewHolder.textPanel.setVisibility(View.GONE);
					String msgTime = ((MessagesAdapaterEntity) messages
							.get(position)).getMessageTimecreated();
					dataViewHolder.imageTimeText.setText(msgTime);

					dataViewHolder.imagePanel.setOnClickListener(
							new MessageClickListener(this, position, 1));
					// Own images are read from the sent subfolder of the media path using the
					// uploaded name. Other users' images are read from the media path itself,
					// using the downloaded name if there is one and the uploaded name otherwise.
					String imageBasePath = ApplicationUtil.getTalbevelMediaPath() + File.separator;
					String path = StringHelper.concatThree(imageBasePath,"sent",File.separator);
					String pathImage = "";
					try{

						if (message.getMessageUserIdFrom()
								.equalsIgnoreCase(ApplicationUtil.userId)) {
							 pathImage = path + message.getUploadedFileName();
						}
						else {
							if (message.getDownloadedFileName() != null) {
								pathImage = imageBasePath + message.getDownloadedFileName();
							}
							else {
								pathImage = imageBasePath + message.getUploadedFileName();
							}
						}
					}
					catch(Exception e){ApplicationUtil.loggerInfo(e);}
					// Decodes the whole file and scales it to a 180 by 180 thumbnail on every
					// bind, on the thread that binds the row.
					Bitmap ThumbImage = ThumbnailUtils
							.extractThumbnail(BitmapFactory.decodeFile(pathImage), 180,
									180);
					dataViewHolder.imageThumbnail.setImageBitmap(ThumbImage);

					// These checks test the sender id for null first, so a missing id skips the
					// status icons and shows the sender name instead.
					if (message.getMessageUserIdFrom() != null && message.getMessageUserIdFrom().equalsIgnoreCase(
							ApplicationUtil.userId)) {
						String isSync = message.getIsMessageSync();
						if (isSync != null && isSync.equalsIgnoreCase("Y")) {
							// The upload indicator is hidden once the image is synced; in other
							// states it keeps the visibility the holder already had.
							dataViewHolder.imageUploadIndicator.setVisibility(View.GONE);
							dataViewHolder.imageStatusIcon
									.setImageDrawable(ImageLoader.getDrawable(
											context, R.drawable.ic_done_green_600_24dp));
						} else if (isSync != null
								&& isSync.equalsIgnoreCase("N"))
							dataViewHolder.imageStatusIcon.setImageDrawable(
									ImageLoader.getDrawable(context,
											R.drawable.ic_done_grey));
						else
							dataViewHolder.imageStatusIcon.setImageDrawable(
									ImageLoader.getDrawable(context,
											R.drawable.ic_done_grey));
					}
					// A null sender id counts as another user's message here, so the sender-name
					// step runs.
					if (message.getMessageUserIdFrom() == null || !message.getMessageUserIdFrom().equalsIgnoreCase(
							ApplicationUtil.userId)) {
						if (message.getSenderName() != null) {
							dataViewHolder.imageSenderName.setVisibility(View.VISIBLE);
							dataViewHolder.imageSenderName.setText(message.getSenderName());
						}
						else if (message.getSenderName() == null) {
							dataViewHolder.imageSenderName.setVisibility(View.GONE);
						}

					}

					break;
				case 2:
					dataViewHolder.attachmentPanel.setVisibility(View.VISIBLE);
					dataViewHolder.filePanel.setVisibility(View.GONE);
					dataViewHolder.imagePanel.setVisibility(View.GONE);
					dataViewHolder.textPanel.setVisibility(View.GONE);
					dataViewHolder.attachmentTimeText
							.setText(((MessagesAdapaterEntity) messages
									.get(position)).getMessageTimecreated());
					dataViewHolder.attachmentButton.setVisibility(View.VISIBLE);

					try {
						// MessageResendClickListener receives the entry, the holder and the
						// position, so it can act on this row directly.
						dataViewHolder.attachmentButton.setOnClickListener(
								new MessageResendClickListener(this, ((MessagesAdapaterEntity) messages.get(position))
									, dataViewHolder, position));
					} catch (Exception e) {
						e.printStackTrace();
						ErrorLogger.logError(e);
					}

					if (message.getMessageUserIdFrom() != null && message.getMessageUserIdFrom().equalsIgnoreCase(
							ApplicationUtil.userId)) {
						String isSync = message.getIsMessageSync();
						// Synced own attachments use the forum post background and unsynced ones
						// the selected-message background, and both hide the loading view; any
						// other state only sets the grey icon.
						if (isSync != null && isSync.equalsIgnoreCase("Y")) {
							dataViewHolder.attachmentButton
									.setBackgroundResource(R.drawable.forum_post_background);
							dataViewHolder.attachmentButton.setVisibility(View.VISIBLE);
							dataViewHolder.attachmentStatusIcon
									.setImageDrawable(
											ImageLoader.getDrawable(context, R.drawable.ic_done_green_600_24dp));
							dataViewHolder.attachmentLoadingView.setVisibility(View.GONE);
						} else if (isSync != null
								&& isSync.equalsIgnoreCase("N")) {
							dataViewHolder.attachmentButton
									.setBackgroundResource(R.drawable.message_selected_background);
							dataViewHolder.attachmentButton.setVisibility(View.VISIBLE);
							dataViewHolder.attachmentLoadingView.setVisibility(View.GONE);
							dataViewHolder.attachmentStatusIcon
									.setImageDrawable(
											ImageLoader.getDrawable(context, R.drawable.ic_done_grey));
						} else
							dataViewHolder.attachmentStatusIcon
									.setImageDrawable(
											ImageLoader.getDrawable(context, R.drawable.ic_done_grey));

					} // end of if(message.getMessageUserIdFrom().equalsIgnoreCase(ApplicationUtil.userId))
					if (message.getMessageUserIdFrom() == null || !message.getMessageUserIdFrom().equalsIgnoreCase(
							ApplicationUtil.userId)) {
						if (message.getSenderName() != null) {
							dataViewHolder.attachmentSenderName.setVisibility(View.VISIBLE);
							dataViewHolder.attachmentSenderName.setText(message.getSenderName());
						}
						else if (message.getSenderName() == null) {
							dataViewHolder.attachmentSenderName.setVisibility(View.GONE);
						}

					}

					break;
				case 3:
					dataViewHolder.filePanel.setVisibility(View.VISIBLE);
					dataViewHolder.attachmentPanel.setVisibility(View.GONE);
					dataViewHolder.imagePanel.setVisibility(View.GONE);
					dataViewHolder.textPanel.setVisibility(View.GONE);
					dataViewHolder.fileTimeText.setText(((MessagesAdapaterEntity) messages
									.get(position)).getMessageTimecreated());
					dataViewHolder.filePanel.setOnClickListener(
							new MessageClickListener(this, position, 2));
					Log.d("progressinoutside", position + "progress" + message.getProgress());
					// Each bind of a type 3 row hands its progress bar to progressView, so the
					// listener's latest bar belongs to the most recently bound row.
					if (progressView != null) {
						progressView.getProgressView(dataViewHolder.fileProgressBar);
					}

					if (message.getMessageUserIdFrom() != null && message.getMessageUserIdFrom().equalsIgnoreCase(
							ApplicationUtil.userId)) {
						String isSync = message.getIsMessageSync();
						if (isSync != null && isSync.equalsIgnoreCase("Y")) {

							// For a synced own file, progress 0 or 100 hides the bar; any other
							// value, for example 40, shows a determinate bar at 40 out of 100.
							if (message.getProgress() == 0 || message.getProgress() == 100) {
								dataViewHolder.fileProgressBar.setVisibility(View.GONE);
							} else {
								dataViewHolder.fileProgressBar.setVisibility(View.VISIBLE);
								dataViewHolder.fileProgressBar.setMax(100);
								dataViewHolder.fileProgressBar.setProgress(0);
								dataViewHolder.fileProgressBar.setIndeterminate(
										false);
								dataViewHolder.fileProgressBar.setProgress(message.getProgress());
							}

							dataViewHolder.fileStatusIcon
									.setImageDrawable(ImageLoader.getDrawable(
											context, R.drawable.ic_done_green_600_24dp));

						} else if (isSync != null
								&& isSync.equalsIgnoreCase("N")) {
							// For an unsynced own file, progress 100 hides the bar and already
							// shows the green icon; any other value shows the bar with that
							// progress and the grey icon.
							if (message.getProgress() == 100) {
								dataViewHolder.fileProgressBar.setVisibility(View.GONE);
								dataViewHolder.fileStatusIcon
										.setImageDrawable(ImageLoader.getDrawable(
												context, R.drawable.ic_done_green_600_24dp));
							} else {
								dataViewHolder.fileProgressBar.setVisibility(View.VISIBLE);
								dataViewHolder.fileProgressBar
										.setMax(100);
								dataViewHolder.fileProgressBar.setIndeterminate(
										false);
								dataViewHolder.fileProgressBar.setProgress(0);
								dataViewHolder.fileProgressBar.setProgress(message.getProgress());

								dataViewHolder.fileStatusIcon
										.setImageDrawable(ImageLoader.getDrawable(
												context, R.drawable.ic_done_grey));
							}

						} else
							dataViewHolder.fileStatusIcon
									.setImageDrawable(ImageLoader.getDrawable(
											context, R.drawable.ic_done_grey));
					}

					if (message.getMessageUserIdFrom() == null || !message.getMessageUserIdFrom().equalsIgnoreCase(
							ApplicationUtil.userId)) {
						if (message.getSenderName() != null) {
							dataViewHolder.fileSenderName.setVisibility(View.VISIBLE);
							dataViewHolder.fileSenderName.setText(message.getSenderName());
						}
						else if (message.getSenderName() == null) {
							dataViewHolder.fileSenderName.setVisibility(View.GONE);
						}

					}

					break;
				case 4:
					dataViewHolder.filePanel.setVisibility(View.VISIBLE);
					dataViewHolder.attachmentPanel.setVisibility(View.GONE);
					dataViewHolder.imagePanel.setVisibility(View.GONE);
					dataViewHolder.textPanel.setVisibility(View.GONE);
					dataViewHolder.fileTimeText
							.setText(((MessagesAdapaterEntity) messages
									.get(position)).getMessageTimecreated());

					// Type 4 uses the file panel without progress tracking: sync state changes
					// only the icon, and the bar is hidden only when the file is synced.
					if (message.getMessageUserIdFrom() != null && message				 .getMessageUserIdFrom()
								.equalsIgnoreCase(ApplicationUtil.userId)) {
						String isSync = message.getIsMessageSync();
						if (isSync != null && isSync.equalsIgnoreCase("Y")) {
							dataViewHolder.fileProgressBar.setVisibility(View.GONE);
							dataViewHolder.fileStatusIcon
									.setImageDrawable(ImageLoader.getDrawable(
											context, R.drawable.ic_done_green_600_24dp));
						} else if (isSync != null
								&& isSync.equalsIgnoreCase("N"))
							dataViewHolder.fileStatusIcon.setImageDrawable(ImageLoader
									.getDrawable(context,
											R.drawable.ic_done_grey));
						else
							dataViewHolder.fileStatusIcon.setImageDrawable(ImageLoader
									.getDrawable(context,
											R.drawable.ic_done_grey));
					} // end of if(message.getMessageUserIdFrom().equalsIgnoreCase(ApplicationUtil.userId))
					// Uses click code 3, where type 3 rows use code 2.
					dataViewHolder.filePanel.setOnClickListener(
							new MessageClickListener(this, position, 3));
					break;
				default:
					break;
			}

			// Fires once per adapter built with the second constructor: the first chat row bound
			// at position 0 is broadcast locally with action com.screen, with the entry stored
			// under messageObject inside the MESSAGE_DATA bundle. Date and progress rows at
			// position 0 neither send the broadcast nor clear the flag.
			if (position == 0 && newMessageAdded)
			{

				newMessageAdded = false;
				Intent intent = new Intent("com.screen");
				intent.setAction("com.screen");
				Bundle args = new Bundle();
				args.putSerializable("messageObject", message);
				intent.putExtra("MESSAGE_DATA", args);
				LocalBroadcastHelper.getInstance(context).sendBroadcast(intent);
			}
			else
				logger.log("adpater", StringHelper.newBuilder(position,
						" position is === ", " isNewmessgaeAdded-=== ").append(newMessageAdded).toString());


		}
	}

	// View types: 1 own message, 2 other user's message, 3 date header, 0 progress
	@Override
	public final int getItemViewType(int position) {
		// Stays 0 for a null entry, which onCreateViewHolder maps to the progress row.
		int messageType = 0;

		MessagesAdapaterEntity message = ((MessagesAdapaterEntity) messages.get(position));
		if (message != null) {
			// A non-null message date makes the entry a day header, whoever the sender is.
			if (message.getMessageDate() != null) {
				messageType = 3;
			} else if (message.getMessageUserIdFrom() != null
					&& message.getMessageUserIdFrom()
					.equalsIgnoreCase(ApplicationUtil.userId)) {
				messageType = 1;
			} else {
				messageType = 2;
			}
		}

		// Side effect read by the logging in onCreateViewHolder.
		currentPosition = position;
		return messageType;
	}

	/**
	 * Set through setOnLoadMoreListener or setLoadMore, which do the same thing.
	 */
	public OnLoadMoreListener onLoadMoreListener;
	/**
	 * True from the moment the scroll listener requests a page until setLoaded is called; this
	 * stops repeated scroll events from requesting the same page again.
	 */
	public boolean loading;

	public final void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
		this.onLoadMoreListener = onLoadMoreListener;
	}

	public final void setLoadMore(OnLoadMoreListener onLoadMoreListener) {
		setOnLoadMoreListener(onLoadMoreListener);
	}

	/** The screen has added the next page (or found none): the end of the list may ask again. */
	public final void setLoaded() {
		loading = false;
	}

	/** Asks the listener for the next page once the last row is in view, until setLoaded. */
	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView view, int dx, int dy) {
				// Only a LinearLayoutManager is asked for its last visible position, so lists with
				// any other layout manager never request more rows.
				if (loading || onLoadMoreListener == null || !(view.getLayoutManager() instanceof LinearLayoutManager)) {
					return;
				}
				int last = ((LinearLayoutManager) view.getLayoutManager()).findLastVisibleItemPosition();
				// For example, with 20 rows a last visible position of 19 satisfies 19 >= 19 and
				// requests once. NO_POSITION is excluded, so an empty list, where getItemCount() -
				// 1 is -1, does not request.
				if (last != RecyclerView.NO_POSITION && last >= getItemCount() - 1) {
					loading = true;
					onLoadMoreListener.onLoadMore();
				}
			}
		});
	}

	@Override
	public final int getItemCount() {
		// A null list counts as empty.
		return messages != null ? messages.size() : 0;
	}

	@Override
	public final int hashCode() {
		return super.hashCode();
	}

	/**
	 * Returns the length without trailing characters whose code is at or below the space, which
	 * covers spaces, tabs, line breaks and other control characters; an all-blank input gives 0.
	 */
	private static int trailingTrimLength(CharSequence text) {
		int end = text.length();
		while (end > 0 && text.charAt(end - 1) <= ' ') {
			end--;
		}
		return end;
	}

	public static void startForumPostSync(Context context, String post_local_id) {

		INetworkService networkService = null;
		networkService = AppHelpers.createService(ForumDiscussionPostListSyncService.class);


		// The new service's name is added to its total service name list, and the service then
		// gets the entity id, the module type "forumpost" and the context; setInput runs after all
		// of these are set.
		if (networkService != null) {
			CopyOnWriteArrayList arrayList = networkService.getTotalServiceNameList();
			arrayList.add(networkService.getServiceName());
			networkService.setTotalServiceNameList(arrayList);
			networkService.setEntityID(post_local_id);
			networkService.setModuleType("forumpost");
			networkService.setContext(context);
			networkService.setInput();
		}
		// The start event is fired even when createService returned null.
		SyncEventManager.getInstance().fireEventStartNetworkService(networkService);


	}

	@Override
	public final void workerSucceed(ISyncWorkerService workerService) {

		// Each known worker name is checked in turn with separate ifs. Most of them mark the entry
		// matching the worker's entity id as synced, with no file name.
		if (workerService != null) {
			if (workerService
					.getWorkerServiceName().equals(ApplicationConstantBase.USER_MESSAGE_ADD)) {

				markMessageSynced(workerService.getworkerEntityID(),"",false);
			}
			if (workerService
					.getWorkerServiceName().equals(ApplicationConstant.ADD_CHAT_POST)) {

				markMessageSynced(workerService.getworkerEntityID(),"",false);
			}

			// Results from the forum and chat file endpoints differ by module: for "whiteboard" a
			// forum post sync is started for the id, and otherwise the matching chat entry is
			// marked synced.
			if (workerService.getWorkerServiceName().equals(ApplicationConstantBase.SERVICE_URL+"/forumFile.php")) {
				String post_local_id = workerService.getworkerEntityID();
				if (workerService.getWorkerModuleType() != null && (workerService.getWorkerModuleType().equals("whiteboard"))) {
					logger.log("forum post", " success worker service response");
					startForumPostSync(workerService.getWorkerContext(), post_local_id);
				} else
					markMessageSynced(post_local_id,"",false);
			}
			if (workerService
					.getWorkerServiceName().equals(ApplicationConstantBase.ADD_STICKY_NOTES_SERVER)) {

				markMessageSynced(workerService.getworkerEntityID(),"",false);
			}
			if (workerService
					.getWorkerServiceName().equals(ApplicationConstantBase.ADD_USER_COMMENTS_SERVER)) {

				markMessageSynced(workerService.getworkerEntityID(),"",false);
			}

			// For the checksum service, a non-empty stored forum post image name is written to the
			// entry as its uploaded file name while the entry is marked synced.
			if (workerService
					.getWorkerServiceName().equals("local_melimucourse_get_discussions_post_checksum")) {

				if (workerService.getworkerEntityID() != null && !workerService.getworkerEntityID().equals("")) {

					String post_id = workerService.getworkerEntityID();
					Context context = workerService.getWorkerContext();
					ForumEntity forumEntity = new ForumEntity(context);
					String image = forumEntity.getForumPostImageName(post_id);

					if (image != null && !image.equals("")) {
						markMessageSynced( post_id, image,true);
					}
					else
						markMessageSynced( post_id,"",false);
				}

			}

			if (workerService.getWorkerServiceName().equals(ApplicationConstantBase.SERVICE_URL+"/chatFile.php")) {
				Log.d("MessageModuleAdapter", "workerSucceed" + workerService.getworkerEntityID());
				String post_local_id = workerService.getworkerEntityID();
				if (workerService.getWorkerModuleType() != null && (workerService.getWorkerModuleType().equals("whiteboard"))) {
					logger.log("forum post", " success worker service response");
					startForumPostSync(workerService.getWorkerContext(), post_local_id);
				} else
					markMessageSynced(post_local_id,"",false);
			}
			if (workerService.getWorkerServiceName().equals(ApplicationConstantBase.FILE_DOWNLOAD_DUMMY)) {

			}


		}
	}

	@Override
	public final void workerFailed(ISyncWorkerService workerService) {

		if (workerService != null) {


			// On failure, only chat file uploads outside the whiteboard module change the list.
			if (workerService.getWorkerServiceName().equals(ApplicationConstantBase.SERVICE_URL + "/chatFile.php")) {
				Log.d("MessageModuleAdapter", "workerSucceed" + workerService.getworkerEntityID());
				String chat_id = workerService.getworkerEntityID();
				if (workerService.getWorkerModuleType() != null && (workerService.getWorkerModuleType().equals("whiteboard"))) {
					logger.log("forum post", " success worker service response");
				} else {
					try {
						int i = 0;
						// Marks the first entry with the failed local id as "N"; the second loop
						// repeats the search to find the index that is posted to updateHandler.
						for (int index = 0; index < messages.size(); index++) {
							if (((MessagesAdapaterEntity) messages.get(index)).getMesageLocalId() != null
									&& ((MessagesAdapaterEntity) messages.get(index)).getMesageLocalId().equals(chat_id)) {
								((MessagesAdapaterEntity) messages.get(index)).setIsMessageSync("N");
								i = index;
								break;
							}

						}
						// If no entry matches, i ends at messages.size(), and that value is
						// posted.
						if (!messages.isEmpty() && messages != null) {
							i = 0;
							for (MessagesAdapaterEntity chat : (ArrayList<MessagesAdapaterEntity>) messages) {
								if (chat != null && chat.getMesageLocalId() != null && chat.getMesageLocalId().equals(chat_id)) {
									((MessagesAdapaterEntity) messages.get(i)).setIsMessageSync("N");
									break;
								}
								i++;
							}
						}

						Message msg = new Message();
						Bundle b = new Bundle();
						b.putInt("index", i);
						msg.setData(b);
						// Unsubscribes from both worker and sync events before posting, so later
						// results reach this adapter only if it is subscribed again.
						SyncEventManager.getInstance().removeWorkerSubscriber(this);
						SyncEventManager.getInstance().removeSyncSubscriber(this);
						updateHandler.sendMessage(msg);
					} catch (Exception ex) {
						ApplicationUtil.loggerInfo(ex);
					}
				}
			}

		}
	}
	/**
	 * Worker start, sync lifecycle and schedule callbacks have empty bodies; only the worker
	 * success and failure results change the list.
	 */
	@Override
	public final void startWorker(ISyncWorkerService worker, boolean canApplyWorkerPolicy) {
	}

	@Override
	public final void syncStarted(boolean isAutomatic, Context context) {
	}

	@Override
	public final void syncSucceed(boolean isAutomatic, Context context, String moduleType) {
	}

	@Override
	public final void syncInteruppted(boolean isAutomatic, Context context, String moduleType) {
	}

	@Override
	public final void setSyncScheduleTime(long timetoSync) {
	}

	@Override
	public final void setSyncHighScheduleTime(Context context) {
	}

	/**
	 * Marks the first entry whose local id equals localId as synced ("Y"), and when hasFile is
	 * true replaces its uploaded file name with uploadedName. For example, a localId found at
	 * index 4 posts index 4 to updateHandler.
	 */
	public final void markMessageSynced(String localId, String uploadedName, boolean hasFile) {
		try {
			int i = 0;
			for (int index = 0; index < this.messages.size(); index++) {
				if (((MessagesAdapaterEntity) this.messages.get(index)).getMesageLocalId() != null
						&& ((MessagesAdapaterEntity) this.messages.get(index)).getMesageLocalId().equals(localId)) {
					((MessagesAdapaterEntity) this.messages.get(index)).setIsMessageSync("Y");
					if (hasFile) {
						((MessagesAdapaterEntity) this.messages.get(index)).setUploadedFileName(uploadedName);
					}
					i = index;
					break;
				}
			}
			// This second pass recomputes i from 0 and skips null entries; when nothing matches, i
			// ends at the list's size.
			if (!this.messages.isEmpty() && this.messages != null) {
				i = 0;
				for (MessagesAdapaterEntity chat : (ArrayList<MessagesAdapaterEntity>) this.messages) {
					if (chat != null && chat.getMesageLocalId() != null && chat.getMesageLocalId().equals(localId)) {
						((MessagesAdapaterEntity) this.messages.get(i)).setIsMessageSync("Y");
						break;
					}
					i++;
				}
			}
			Message msg = new Message();
			Bundle b = new Bundle();
			b.putInt("index", i);
			msg.setData(b);
			// Unsubscribes from both event lists before posting, as workerFailed does.
			SyncEventManager.getInstance().removeWorkerSubscriber(this);
			SyncEventManager.getInstance().removeSyncSubscriber(this);
			this.updateHandler.sendMessage(msg);
		} catch (Exception ex) {
			ApplicationUtil.loggerInfo(ex);
		}
	}

	/**
	 * Flips the row's presence in selectedItems: a present key is removed, and a missing one is
	 * added as true.
	 */
	public final void toggleSelection(int pos){
		if (selectedItems.get(pos, false)) {
			selectedItems.delete(pos);
		}
		else {
			selectedItems.put(pos, true);
		}
		// Rebinds only this row, so its activated state follows the change.
		notifyItemChanged(pos);
	}

	/**
	 *
	 * Clear the selected items
	 */
	public final void clearSelection(){
		selectedItems.clear();
		// Every row is refreshed, because any of them may have been selected.
		notifyDataSetChanged();
	}

	/**
	 *
	 * Positions of the selected items
	 * @return Selected item positions
	 */
	public final ArrayList<Integer> getSelectedPositions(){
		// SparseBooleanArray keeps its keys sorted, so the positions come out in ascending order.
		ArrayList<Integer> items = new ArrayList<>(selectedItems.size());
		for (int i = 0; i < selectedItems.size(); i++) {
			items.add(selectedItems.keyAt(i));
		}
		return items;
	}

}
