/*
 * Wraps one query about an AdStatusHolder's ad in a Callable so another thread can run it: type 0
 * yields a ready code and any other type yields the holder's request id.
 */
package ad.gdt.nativead;

import com.qq.e.comm.pi.LADI;

import java.util.concurrent.Callable;

public final class AdStatusCallable  implements Callable {

    public final int type;
    public final AdStatusHolder owner;

    public AdStatusCallable(AdStatusHolder adStatusHolder, int i) {
        type = i;
        owner = adStatusHolder;
    }

    @Override
    public final Object call() {
        Object result;
        switch (type) {
            case 0:
                LADI ladi = owner.ad;
                // A missing or invalid ad gives 4 and a valid one gives 2.
                if (!(ladi != null && ladi.isValid())) {
                    result = 4;
                } else {
                    result = 2;
                }
                break;
            default:
                result = owner.getRequestId();
                break;
        }

        return result;
    }
}
