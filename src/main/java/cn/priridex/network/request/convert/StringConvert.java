/*
 * The default converter reads the whole body as a String, and a null body yields null rather than
 * an exception.
 */
package cn.priridex.network.request.convert;

import okhttp3.ResponseBody;

/**
 * 将结果转成String .默认的转换器，返回String
 */
public class StringConvert implements Converter<String> {

    public StringConvert() {

    }

    @Override
    public String convertResponse(ResponseBody body) throws Throwable {
        if (body == null) {
            return null;
        }
        String stringBody = body.string();
        return stringBody;
    }
}
