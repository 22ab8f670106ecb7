package com.talbevel.app.sync.interfaces;

/**
 * A server call that fetches a list page by page (PageModuleBaseActivity).
 */
public interface IPageNetworkService extends INetworkService {

    void setPageTag(String pageTag);

    void resetPageLimit();

    void resetClientReceived();
}
