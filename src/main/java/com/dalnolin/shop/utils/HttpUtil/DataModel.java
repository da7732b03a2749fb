/*
 * Entry point for requests: request returns the model it receives unchanged.
 */
package com.dalnolin.shop.utils.HttpUtil;

import com.dalnolin.shop.base.BaseModel;

public class DataModel {

    public static BaseModel request(BaseModel baseModel) {
        return baseModel;
    }
}
