package com.selbelia.comp.module.mainbox.ui;

import java.security.Permission;

/** Runs a step with System.exit turned into an error that ends the step, and says whether it came. */
final class ExitTrap {
    static boolean exited;

    private static final class ExitCalled extends Error {
    }

    @SuppressWarnings("removal")
    static void run(Runnable step) {
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitCalled();
            }
        });
        try {
            step.run();
        } catch (ExitCalled e) {
            exited = true;
        } finally {
            System.setSecurityManager(previous);
        }
    }
}
