// Stand-in for the XUpdate library's IUpdateParser (the library is served by no registry here).
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.UpdateEntity;

/** Turns the body fetched from the update URL into an UpdateEntity. */
public interface IUpdateParser {
    /**
     * The library's parseJson is declared to throw Exception, but this stub's declares no checked
     * exception.
     */
    UpdateEntity parseJson(String json);
}
