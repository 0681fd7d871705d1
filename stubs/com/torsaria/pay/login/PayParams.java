// Stand-in for com.torsaria.pay.login.PayParams: the payment SDK's parameters that it hands to its
// dialog views and executors. The stand-in reads none of them.
package com.torsaria.pay.login;

public class PayParams {
}
