package com.mpaas.android.utdid.autogenerate;

public final class R {}
