package com.mpaas.push.mi;

public final class R {}
