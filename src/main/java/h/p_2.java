package h;

import common.TaskListSupport;

/**
 * Small shared objects told apart by b: 3 is the database's open helper factory, 7 the app's
 * module, 8 and 9 consumers that ignore their value, 16 the consumer of an error nobody handles.
 */
public final class p_2 implements f3.a_2 {
    public final int b;

    public p_2(int b) {
        this.b = b;
    }

    @Override
    public final void b(Object value) {
        switch (b) {
            case 16:
                TaskListSupport.reportError(new e3.c_2((Throwable) value));
                return;
            default:
        }
    }
}
