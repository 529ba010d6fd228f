// Stand-in for the Baidu search result base: carries the error code in the public field `error`.
package com.baidu.mapapi.search.core;

/**
 * Only two codes exist here; the Baidu enum has more, such as NETWORK_ERROR.
 */
public class SearchResult {

    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
