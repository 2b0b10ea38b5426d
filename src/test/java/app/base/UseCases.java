package app.base;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.Map;

/** Test helpers: run a use case on this thread; a DAO that answers only the methods given. */
public final class UseCases {
    private UseCases() {
    }

    /** What the use case reported: its result, or the ErrorResponse it gave. */
    public static <Q extends BasePresenter.RequestParams, P extends BasePresenter.ResultData> Object run(
            BasePresenter<Q, P> useCase, Q request) {
        Object[] out = new Object[1];
        useCase.setRequest(request);
        useCase.setCallback(new BasePresenter.Callback<P>() {
            @Override
            public void onSuccess(P result) {
                out[0] = result;
            }

            @Override
            public void onError(ErrorResponse err) {
                out[0] = err;
            }
        });
        useCase.execute();
        return out[0];
    }

    public interface Answer {
        Object answer(Object[] args) throws Exception;
    }

    /** An implementation of the interface whose methods, by name, are the answers given; others fall to the delegate. */
    @SuppressWarnings("unchecked")
    public static <T> T dao(Class<T> type, Object delegate, Map<String, Answer> answers) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Answer a = answers.get(method.getName());
            if (a != null) return a.answer(args);
            if (delegate == null) throw new UnsupportedOperationException(method.getName());
            try {
                return method.invoke(delegate, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        });
    }
}
