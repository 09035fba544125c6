package com.selbelia.comp.shopping.module.domainservice.login;

/**
 * Declares no members; it only marks implementing classes by type.
 */
public interface INewLoginService {
}
