package com.zenvotor.mesaail.data.network.API;

/**
 * S is the reply's structure, T its data. onComplete comes first, then onDataUnwrapping; a failed
 * request calls onError alone.
 */
public interface OnCompleteListener<S, T> {
    void onComplete(S result);

    void onDataUnwrapping(T data);

    void onError(String errorMsg);
}
