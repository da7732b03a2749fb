/*
 * Version-check call that sends the in-memory auth token with the encrypted params, so a user must
 * be signed in and params() called first.
 */
package com.dalnolin.shop.model;

import com.dalnolin.shop.APIFunction;
import com.dalnolin.shop.base.BaseEntity;
import com.dalnolin.shop.base.BaseModel;
import com.dalnolin.shop.bean.UpdataBean;
import com.dalnolin.shop.utils.UserDataManager;

import io.reactivex.Observable;

public class UpdataModel extends BaseModel<UpdataBean> {

    @Override
    protected Observable<BaseEntity<UpdataBean>> getObservable(APIFunction api) {
        return api.getcheckversion(UserDataManager.getInstance().getAUTH(), secret);
    }
}
