package com.mpaas.hotpatch.adapter;

public final class R {
}
