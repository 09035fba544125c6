/*
 * The last login-chain step. When the session holds a user, it saves that user, sets the
 * process-wide UserSession.currentUser, registers the user code for push, posts a logged-in event
 * carrying the token on the event bus, and syncs login state if the hybrid page service is
 * registered. Each session listener is then told which strategy finished, and the chain is
 * resumed.
 */
package app.login.flow;

import app.api.service.HybridPageService;
import app.event.EventBusHelper;
import app.hybrid.HybridPageHelper;
import app.route.ToastUtils2;
import app.shop.login.UserSession;
import app.shopping.push.PushService;
import app.util.AppUtils2;
import com.selbelia.comp.module.login.strategy.StrategyType;
import com.selbelia.comp.shopping.module.domainservice.login.LoginStatusChangedBean;
import com.selbelia.comp.shopping.module.domainservice.login.UserInfo;

import java.util.List;

/**
* 登录成功
*/
public class LoginSuccessStep implements LoginStep {
    
    @Override
    public void execute(StepContext state) {
        LoginChain chain = (LoginChain) state;
        // A null user skips every side effect below, but listeners are still notified and the
        // chain still proceeds.
        UserInfo result = chain.session.userInfo;
        
        // 登录成功后的业务切面
        if (result != null) {

                    ToastUtils2.saveUserInfo(chain.request.getActivity(), result);
            
            UserSession.currentUser = result;
            
            PushService.SharedHolder.INSTANCE.setUserCode(result.getUserCode());

            // 通知登录状态变化
            LoginStatusChangedBean loginBean = new LoginStatusChangedBean();
            loginBean.setLogin(1);
            loginBean.setTicketTokenid(result.getToken());
            EventBusHelper.getDefault().post(loginBean);

            HybridPageService hybridService = AppUtils2
                    .getService(HybridPageService.class,
                            "/compshopping/framework/service/hybrid");
            if (hybridService != null) {

                    chain.request.getActivity();
                    // Throws ClassCastException if the registered service is not a
                    // HybridPageHelper.
                    HybridPageHelper helper = (HybridPageHelper) hybridService;
                    ToastUtils2.syncLoginState();
            }
        }
        
        // 发送最终策略完成通知
        LoginSession session = chain.session;
        // request.strategy must be set even when the user is null, because its type is read on
        // every path.
        StrategyType type = chain.request.strategy.getType();
        List<LoginSession.SessionListener> listeners = session.listeners;
        // A null or empty listener list is skipped; otherwise each listener gets the same strategy
        // type, in list order.
        if (listeners != null && listeners.size() > 0) {
            for (LoginSession.SessionListener listener : session.listeners) {
                listener.onStrategy(type);
            }
        }
        
        // 继续执行链（如果还有后续步骤）
        chain.proceed();
    }
}
