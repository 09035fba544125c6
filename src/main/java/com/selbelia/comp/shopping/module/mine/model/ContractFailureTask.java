/*
 * Runnable used by ContractListener to pass a code-less failure message to the wrapped callback's
 * onFailure.
 */
package com.selbelia.comp.shopping.module.mine.model;

/**
 * ContractFailureTask
 *
 */
public class ContractFailureTask implements Runnable {
    public final ContractListener owner;
    public final String message;

    /**
     * ContractFailureTask
     *
     * @param outer   ContractListener
     * @param message error message
     */
    public ContractFailureTask(ContractListener outer, String message) {
        this.owner = outer;
        this.message = message;
    }


    @Override
    public void run() {
        // Delivery is skipped when the wrapped callback is null.
        if (owner.listener != null) {
            owner.listener.onFailure(message);
        }
    }
}
