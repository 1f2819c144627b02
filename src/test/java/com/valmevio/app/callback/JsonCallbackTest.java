/*
 * Checks that JsonCallback.convertResponse parses a body into the type argument of the anonymous
 * subclass. For RootEntityBean<PayModel>, data is filled as a PayModel; for String, the body comes
 * back as its raw text.
 */
package com.valmevio.app.callback;

import static org.junit.Assert.assertEquals;

import com.lzy.okgo.model.Response;
import com.valmevio.app.model.PayModel;
import com.valmevio.app.model.RootEntityBean;

import org.junit.Test;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;

/** The body's type comes from the protocol's anonymous subclass, nested type arguments included. */
public class JsonCallbackTest {

    @Test
    public void bodyIsReadAsTheSubclassTypeArgument() throws Throwable {
        // The anonymous subclass records RootEntityBean<PayModel> in its generic superclass.
        // onSuccess is left empty because only the conversion is called.
        JsonCallback<RootEntityBean<PayModel>> pay = new JsonCallback<RootEntityBean<PayModel>>() {
            @Override
            public void onSuccess(Response<RootEntityBean<PayModel>> response) {
            }
        };
        // The data object is expected as a PayModel, so its body field must read back as the
        // string sent.
        RootEntityBean<PayModel> entity = pay.convertResponse(answer("{\"code\":200,\"message\":\"ok\",\"data\":{\"body\":\"alipay=1\"}}"));
        assertEquals(200, entity.getCode());
        assertEquals("alipay=1", entity.getData().getBody());

        JsonCallback<String> text = new JsonCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        };
        // With String as the type argument, the JSON is returned unchanged and is not parsed,
        // although it holds a code member.
        assertEquals("{\"code\":-6}", text.convertResponse(answer("{\"code\":-6}")));
    }

    /**
     * Builds a bare 200 OkHttp response with a JSON body. The request is needed only because the
     * builder requires one; it is never sent.
     */
    private static okhttp3.Response answer(String json) {
        return new okhttp3.Response.Builder()
                .request(new Request.Builder().url("http://127.0.0.1/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.get("application/json"), json))
                .build();
    }
}
