/*
 * Captures a failure message and code from a ContractListener and, when the posted task runs,
 * replays them to the wrapped callback's onFailureWithCode.
 */
package com.selbelia.comp.shopping.module.mine.model;

/**
 * ContractCodeFailureTask
 *
 */
public class ContractCodeFailureTask implements Runnable {
    public final ContractListener owner;
    public final String message;
    public final int code;

    /**
     * ContractCodeFailureTask
     *
     * @param outer      ContractListener
     * @param message error message
     * @param code    error code
     */
    public ContractCodeFailureTask(ContractListener outer, String message, int code) {
        this.owner = outer;
        this.message = message;
        this.code = code;
    }


    @Override
    public void run() {
        // If the ContractListener was given a null callback the failure is not delivered anywhere.
        if (owner.listener != null) {
            owner.listener.onFailureWithCode(message, code);
        }
    }
}
