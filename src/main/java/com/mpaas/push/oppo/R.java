package com.mpaas.push.oppo;

public final class R {}
