package gt.fido.uafv1.core;

/** The types of the additional tokens a UAF server may return. */
public enum TokenType {
    HTTP_COOKIE, OAUTH, OAUTH2, SAML1_1, SAML2, JWT, OPENID_CONNECT
}
