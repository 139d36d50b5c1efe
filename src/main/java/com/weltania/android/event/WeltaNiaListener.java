package com.weltania.android.event;

/**
 * The game's listener for the results of the SDK layer's calls.
 */
public interface WeltaNiaListener {
    /**
     * On success msg is empty. On failure it carries the channel's reason.
     */
    void onInit(boolean success, String msg);

    /**
     * @param msg the user's name on success, else the reason
     */
    void onLogin(boolean success, String msg);

    void onLogout(boolean success);

    /**
     * msg is empty on success.
     */
    void onPayment(boolean success, String msg);

    /**
     * @param exit true where the player chose to leave the game
     */
    void onExit(boolean exit);

    void onUpRole();
}
