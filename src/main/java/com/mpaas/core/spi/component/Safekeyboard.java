package com.mpaas.core.spi.component;

/**
 * mps 安全键盘组件
 *
 */
public final class Safekeyboard {
}
