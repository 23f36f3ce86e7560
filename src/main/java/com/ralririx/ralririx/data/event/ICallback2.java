package com.ralririx.ralririx.data.event;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ICallback2<T> implements Callback<T> {
    private OnGetResponseTime onGetResponseTime;

    public void setListener(OnGetResponseTime onGetResponseTime) {
        this.onGetResponseTime = onGetResponseTime;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (onGetResponseTime != null) {
            onGetResponseTime.onResponseTime(System.currentTimeMillis());
        }
        onSuccessful(call, response);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onFail(call, t);
    }

    public void onSuccessful(Call<T> call, Response<T> response) {
    }

    public void onFail(Call<T> call, Throwable t) {
    }

    public interface OnGetResponseTime {
        void onResponseTime(long time);
    }
}
