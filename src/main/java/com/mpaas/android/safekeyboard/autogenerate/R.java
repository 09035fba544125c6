package com.mpaas.android.safekeyboard.autogenerate;

public final class R {}
