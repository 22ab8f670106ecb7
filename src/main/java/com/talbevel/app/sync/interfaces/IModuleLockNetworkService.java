package com.talbevel.app.sync.interfaces;

import java.util.List;

/**
 * A server call that locks the given items of a module type while they are fetched.
 */
public interface IModuleLockNetworkService extends INetworkService {

    void initModuleLock();

    void setEntityIdList(List entityIdList);

    void prepareLockRequest();

    void buildLockParams();
}
