package com.selbelia.comp.shopping.module.domainservice.wx;

public interface IWeChatService {
}
