package com.mpaas.push.vivo;

public final class R {}
