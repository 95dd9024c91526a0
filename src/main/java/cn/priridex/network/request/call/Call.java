package cn.priridex.network.request.call;

import cn.priridex.network.request.response.Response;

/**
 * 请求的manager，相当于Okhttp 中的OkHttpCall
 *
 * @param <T>
 */
public interface Call<T> {
    /**
     * 执行请求
     *
     * @return response
     * @throws Throwable fail
     */
    Response<T> execute() throws Throwable;

    /**
     * 加入队列，顺序执行
     *
     * @param callback callback
     */
    void enqueue(Callback<T> callback);

    /**
     * @return 是否执行过
     */
    boolean isExecuted();

    /**
     * 取消请求
     */
    void cancel();

    /**
     * @return 是否canceled
     */
    boolean isCanceled();
}
