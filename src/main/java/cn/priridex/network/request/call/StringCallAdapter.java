package cn.priridex.network.request.call;

import cn.priridex.network.NetworkRequestMgr;
import cn.priridex.network.request.response.Response;

/**
 * http 返回String call 装饰
 */
public abstract class StringCallAdapter<T> implements Callback<String> {

    /**
     * A null response, or a null result from parse, becomes onError. Both outcomes are posted
     * through the delivery rather than run on the OkHttp thread.
     */
    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response != null) {
            // For 204/205 the body is null, so parse receives null.
            T result = parse(response.body());
            if (result != null) {
                // result success
                deliverySuccessResult(result);
            } else {
                // result fail
                deliveryFailResult("数据解析异常");
            }
        } else {
            deliveryFailResult("响应成功，回包异常");
        }
    }

    private void deliverySuccessResult(final T t) {
        NetworkRequestMgr.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                onSuccess(t);
            }
        });
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // A null throwable maps to the connection-failure text. Otherwise getMessage() is used,
        // which may itself be null.
        deliveryFailResult(t == null ? "网络连接失败" : t.getMessage());
    }

    private void deliveryFailResult(final String errorMsg) {
        NetworkRequestMgr.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                onError(errorMsg);
            }
        });
    }

    /**
     * callback on main thread
     *
     * @param data success data
     */
    protected abstract void onSuccess(T data);

    /**
     * callback on main thread
     *
     * @param errorMsg error msg
     */
    protected abstract void onError(String errorMsg);

    /**
     * parse string to our data
     *
     * @param data string data
     * @return our data
     */
    protected abstract T parse(String data);
}
