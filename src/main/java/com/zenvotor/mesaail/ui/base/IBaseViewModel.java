/*
 * Callback contract matching BaseViewModel's channels for list results, loading state and message
 * strings.
 */
package com.zenvotor.mesaail.ui.base;

import java.util.List;

public interface IBaseViewModel<T> {
    void onDataLoaded(List<T> list);
    void noData(String message);
    void onPreLoad(boolean load);
    void onError(String message);
    void responseMessage(String message);
    void onNetworkFail(String message);
}
