package cn.priridex.network.request.call;

/**
 * 网络回调相应包装类
 *
 * @param <T> T
 * @param <R> R
 */
public interface CallAdapter<T, R> {

    /**
     * 适配 Call
     *
     * @param call call
     * @return R
     */
    R adapt(Call<T> call);
}
