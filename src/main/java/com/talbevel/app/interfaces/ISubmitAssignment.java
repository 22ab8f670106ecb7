package com.talbevel.app.interfaces;

import com.talbevel.app.bean.FileChooseDto;

import java.util.ArrayList;

/**
 * Stores an assignment submission (online text and/or files) for sending.
 */
public interface ISubmitAssignment {

    void saveAssignmentSubmission(String text, boolean isOnlineText, boolean isFileUpload,
            OnlineTextFragmentCommunicator onlineTextCommunicator,
            FileUploadFragmentCommunicator fileUploadCommunicator, String courseServerId,
            String moduleName, String courseName, String topicName,
            ArrayList<FileChooseDto> filePathList);
}
