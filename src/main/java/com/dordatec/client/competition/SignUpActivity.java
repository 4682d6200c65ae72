package com.dordatec.client.competition;

/**
 * Declares no members, so it carries no state or behavior.
 */
public class SignUpActivity {
}
