// Stand-in for com.torsaria.pay.login.PayExecutorB: the payment SDK's second pay-now executor;
// pays as PayExecutorA does.
package com.torsaria.pay.login;

public class PayExecutorB extends PayExecutorA {
}
