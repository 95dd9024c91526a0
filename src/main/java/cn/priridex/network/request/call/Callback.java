/*
 * Receives the outcome of a Call, either a parsed Response or the Throwable that ended it.
 */
package cn.priridex.network.request.call;

import cn.priridex.network.request.response.Response;

public interface Callback<T> {

    void onResponse(Call<T> call, Response<T> response);

    void onFailure(Call<T> call, Throwable t);
}
