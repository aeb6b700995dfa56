/*
 * Opens a WeChat mini program as an ad action. launch waits 500 ms, then creates the API object
 * with the context's mini program appId and sends a launch request for its userName with type 0.
 * getLabel supplies the action's button text.
 */
package app.miniprogram;

import android.app.Activity;
import android.os.Handler;

import action.AdActionBase;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.json.AdContext;

public class MiniProgramLauncher extends AdActionBase {
    public MiniProgramLauncher(AdContext context) {
        super(context);
    }

    @Override
    public void launch(final Activity activity) {
        // new Handler() binds to the calling thread's Looper, so launch must run on a thread that
        // has one, such as the main thread. The request is sent about 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, context.miniProgram.appId);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = context.miniProgram.userName; // 填小程序原始id
                req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                wxapi.sendReq(req);
            }
        }, 500);

    }

    @Override
    public String getLabel() {
    	return "查看详情";
    }
}
