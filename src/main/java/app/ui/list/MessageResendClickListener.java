/*
 * Handles a tap on a chat message row. A message whose sync flag is not N is passed to the adapter
 * as an audio click, and a message flagged N is resent when the device is online. A resend loads
 * the pending chat from UserChatEntity, wraps it in a PendingForumPostListDTO, subscribes the
 * adapter to sync events and starts an AddChatPostService through SyncEventManager. It then marks
 * the matching entry in the adapter's messages as P and sends that entry's index to the adapter's
 * updateHandler. The holder's progress view and icon show the resend state.
 */
package app.ui.list;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.talbevel.app.R;
import com.talbevel.app.adapter.MessageModuleAdapter;
import com.talbevel.app.bean.ChatRoomDto;
import com.talbevel.app.bean.PendingForumPostListDTO;
import com.talbevel.app.entities.UserChatEntity;
import com.talbevel.app.interfaces.MessagesAdapaterEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.sendingservices.AddChatPostService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.util.ApplicationUtil;

import java.util.Iterator;

public final class MessageResendClickListener implements View.OnClickListener {
    public final MessageModuleAdapter adapter;
    public final MessagesAdapaterEntity message;
    public final int position;
    public final BaseViewHolder holder;

    public MessageResendClickListener(MessageModuleAdapter messageModuleAdapter, MessagesAdapaterEntity messagesAdapaterEntity,
                                      BaseViewHolder multiLayoutViewHolder, int position) {
        this.adapter = messageModuleAdapter;
        this.message = messagesAdapaterEntity;
        this.holder = multiLayoutViewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        MessagesAdapaterEntity messagesAdapaterEntity = this.message;
        String isMessageSync = messagesAdapaterEntity.getIsMessageSync();
        BaseViewHolder multiLayoutViewHolder = this.holder;
        MessageModuleAdapter messageModuleAdapter = this.adapter;
        // A null flag counts as not N, and "n" counts as N because the comparison ignores case.
        if (isMessageSync == null || !messagesAdapaterEntity.getIsMessageSync().equalsIgnoreCase("N")) {
            messageModuleAdapter.itemClickListener.onAudioMessageClick(view, this.position, multiLayoutViewHolder.seekBar, multiLayoutViewHolder.bottomTitle);
        } else if (ApplicationUtil.checkInternetConn(messageModuleAdapter.context)) {
            // Progress appears before any network work. It is hidden again when the pending
            // chat or the token is missing.
            multiLayoutViewHolder.bottomProgress.setVisibility(View.VISIBLE);
            multiLayoutViewHolder.bottomIcon.setVisibility(View.GONE);
            // Only a ChatRoomDto can be resent; any other entity type makes this cast throw
            // ClassCastException.
            ChatRoomDto chatRoomDto = (ChatRoomDto) messagesAdapaterEntity;
            // A null result skips straight to restoring the icon below.
            ChatRoomDto sendingPendingChat = new UserChatEntity(messageModuleAdapter.context).sendingPendingChat(chatRoomDto);
            String str = ApplicationUtil.accessToken;
            if (sendingPendingChat != null) {
                PendingForumPostListDTO pendingForumPostListDTO = new PendingForumPostListDTO();
                pendingForumPostListDTO.setUserId(ApplicationUtil.userId);
                pendingForumPostListDTO.setCourseId(sendingPendingChat.getCourseId());
                pendingForumPostListDTO.setDiscussionId(sendingPendingChat.getChatRoomId());
                // A parent of "0" and an empty subject are the same for every resend; the other
                // fields come from the pending chat.
                pendingForumPostListDTO.setParent("0");
                pendingForumPostListDTO.setSubject("");
                pendingForumPostListDTO.setMessage(sendingPendingChat.getFullMessage());
                pendingForumPostListDTO.setLocalID(sendingPendingChat.getMesageLocalId());
                pendingForumPostListDTO.setUploadedFileName(sendingPendingChat.getUploadedFileName());
                pendingForumPostListDTO.setMessageType(sendingPendingChat.getMessageType());
                // A null or empty access token also falls through to restoring the icon, and
                // nothing is sent.
                if (str != null && !str.equals("")) {
                    // The adapter is subscribed before the service is started, so it is already
                    // registered when that service's events are fired.
                    SyncEventManager.getInstance().addWorkerSubscriber(messageModuleAdapter);
                    INetworkService createService = SyncManager.getInstance().createService(AddChatPostService.class);
                    if (createService != null) {
                        // The entity id is the chat's id as a string. The scan below matches that
                        // same id against each message's local id.
                        createService.setEntityID("" + sendingPendingChat.getId());
                        createService.setModuleType("addchats");
                        createService.setEntityDTO(pendingForumPostListDTO);
                        createService.setContext(messageModuleAdapter.context);
                        createService.setInput();
                    }
                    SyncEventManager.getInstance().fireEventStartNetworkService(createService);
                    Log.d("Start Worker Jordan " + sendingPendingChat.getId(), "ChatHollis");
                    String id = sendingPendingChat.getId();
                    int i2 = 0;
                    try {
                        // The first match sets that message's flag to P and records its index; if
                        // nothing matches, the index stays at 0.
                        for (int i3 = 0; i3 < messageModuleAdapter.messages.size(); i3++) {
                            if (((MessagesAdapaterEntity) messageModuleAdapter.messages.get(i3)).getMesageLocalId() != null &&
                                    ((MessagesAdapaterEntity) messageModuleAdapter.messages.get(i3)).getMesageLocalId().equals(id)) {
                                ((MessagesAdapaterEntity) messageModuleAdapter.messages.get(i3)).setIsMessageSync("P");
                                i2 = i3;
                                break;
                            }
                        }
                        // This scan skips items without a local id. If nothing matches, the
                        // index ends equal to the list size.
                        if (!messageModuleAdapter.messages.isEmpty() && messageModuleAdapter.messages != null) {
                            // the scan below counts the index from the first item
                            i2 = 0;
                            Iterator<MessagesAdapaterEntity> it = messageModuleAdapter.messages.iterator();
                            while (true) {
                                if (it.hasNext()) {
                                    MessagesAdapaterEntity next = it.next();
                                    if (next.getMesageLocalId() != null && next.getMesageLocalId().equals(id)) {
                                        ((MessagesAdapaterEntity) messageModuleAdapter.messages.get(i2)).setIsMessageSync("P");
                                        break;
                                    }
                                    i2++;
                                } else {
                                    break;
                                }
                            }
                        }
                        Message message = new Message();
                        Bundle bundle = new Bundle();
                        // For messages with local ids null, "7" and "9" and id "9", the scan
                        // counts past index 0 and 1 and stops at 2, so "index" is 2.
                        bundle.putInt("index", i2);
                        message.setData(bundle);
                        // updateHandler receives only the index, under the "index" key, and it is
                        // sent after the flag in the list is already P.
                        messageModuleAdapter.updateHandler.sendMessage(message);
                    } catch (Exception e) {
                        // Any failure during the scan is logged and not rethrown, and the return
                        // below still leaves the progress view showing.
                        ApplicationUtil.loggerInfo(e);
                    }
                    // Returning here keeps the progress view visible.
                    return;
                }
            }
            multiLayoutViewHolder.bottomProgress.setVisibility(View.GONE);
            multiLayoutViewHolder.bottomIcon.setVisibility(View.VISIBLE);
        } else {
            // When offline, the alert reports that the resend failed, and the message keeps its
            // flag N.
            Context context = messageModuleAdapter.context;
            ApplicationUtil.showAlertDialog(context, context.getString(R.string.message_resend_failed)).show();
        }
    }
}
