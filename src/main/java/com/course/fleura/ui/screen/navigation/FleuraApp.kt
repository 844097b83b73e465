/*
 * Hosts every screen in a single NavHost with a bottom bar for the three dashboard tabs. A stored
 * session makes home the start destination, otherwise welcome. Four view models are created once,
 * above the graph, and handed to the destinations, so screens that follow each other see the same
 * home, cart and profile state. Screens never hold the controller. They get lambdas:
 * navigateToRoute can wipe the back stack when crossing between signed-out and signed-in screens,
 * and fixed route templates carry ids as path segments. BottomBar and the tab list decide which
 * routes count as tabs and how switching between them reshapes the stack.
 */
package com.course.fleura.ui.screen.navigation

import android.net.Uri
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.course.fleura.R
import com.course.fleura.di.Injection
import com.course.fleura.di.factory.DashboardViewModelFactory
import com.course.fleura.di.factory.RegisterViewModelFactory
import com.course.fleura.ui.common.ResultResponse
import com.course.fleura.ui.screen.authentication.address.AddressScreen
import com.course.fleura.ui.screen.authentication.login.LoginScreen
import com.course.fleura.ui.screen.authentication.login.LoginScreenViewModel
import com.course.fleura.ui.screen.authentication.newpassword.NewPasswordScreen
import com.course.fleura.ui.screen.authentication.otp.OtpScreen
import com.course.fleura.ui.screen.authentication.register.RegisterScreen
import com.course.fleura.ui.screen.authentication.welcome.WelcomeScreen
import com.course.fleura.ui.screen.dashboard.cart.Cart
import com.course.fleura.ui.screen.dashboard.cart.CartViewModel
import com.course.fleura.ui.screen.dashboard.detail.home.CategoryDetail
import com.course.fleura.ui.screen.dashboard.detail.home.SearchFlower
import com.course.fleura.ui.screen.dashboard.detail.order.FlowerDetail
import com.course.fleura.ui.screen.dashboard.detail.order.GeneralOrder
import com.course.fleura.ui.screen.dashboard.detail.order.PaymentSuccessScreen
import com.course.fleura.ui.screen.dashboard.detail.order.QrOrder
import com.course.fleura.ui.screen.dashboard.home.HomeScreen
import com.course.fleura.ui.screen.dashboard.home.HomeViewModel
import com.course.fleura.ui.screen.dashboard.profile.Profile
import com.course.fleura.ui.screen.dashboard.profile.ProfileViewModel
import com.course.fleura.ui.theme.primaryLight

/**
 * A tab's route, its label string resource, and the drawables for its selected and unselected
 * states.
 */
private data class Tab(val route: String, val title: Int, val selectedIcon: Int, val icon: Int)

/**
 * Only these three routes show the bottom bar. Order here is the order of the bar's items.
 */
private val tabs = listOf(
    Tab("home", R.string.menu_home, R.drawable.home_filled, R.drawable.home_non),
    Tab("cart", R.string.menu_cart, R.drawable.shopping_cart_filled, R.drawable.shopping_cart_non),
    Tab("profile", R.string.menu_profile, R.drawable.profile_filled, R.drawable.profile_non),
)

/**
 * The app's one NavHost. It starts on home when a session is stored, else on welcome; the
 * dashboard tabs share a bottom bar.
 */
@Composable
fun FleuraApp(modifier: Modifier = Modifier) {
    /**
     * The application context, not the activity, is what the factories and Injection receive.
     */
    val context = LocalContext.current.applicationContext
    val navController = rememberNavController()
    /**
     * remember keeps the same factory instance across recompositions.
     */
    val dashboardFactory = remember { DashboardViewModelFactory.getInstance(context) }
    /**
     * These are created outside the NavHost, so every destination below receives the same
     * instances. For example, the product a flower screen adds through cartViewModel is in the
     * state the cart screen later reads.
     */
    val homeViewModel: HomeViewModel = viewModel(factory = dashboardFactory)
    val cartViewModel: CartViewModel = viewModel(factory = dashboardFactory)
    val profileViewModel: ProfileViewModel = viewModel(factory = dashboardFactory)
    val loginViewModel: LoginScreenViewModel =
        viewModel(factory = RegisterViewModelFactory.getInstance(context))
    /**
     * Decided once at first composition. Later logins or logouts do not change it; they move
     * through navigateToRoute instead.
     */
    val startDestination = remember {
        if (Injection.get(context).userRepository.isLoggedIn) "home" else "welcome"
    }
    /**
     * This is the destination's route pattern, such as "flower/{storeId}/{productId}", not the
     * filled-in path. Only the plain tab routes can match the tabs list.
     */
    val currentRoute = navController.currentBackStackEntryAsState().value?.destination?.route

    // popUpBack clears the whole back stack, as on entering or leaving the signed-in part.
    val navigateToRoute: (String, Boolean) -> Unit = { route, popUpBack ->
        navController.navigate(route) {
            // Popping to the graph itself, inclusive, removes every entry, so the new route is the
            // only one left and Back leaves the app.
            if (popUpBack) popUpTo(navController.graph.id) { inclusive = true }
        }
    }
    /**
     * The Boolean result of popBackStack is ignored; pressing back with one entry left does
     * nothing here.
     */
    val onBackClick: () -> Unit = { navController.popBackStack() }
    /**
     * Builds a path that matches the flower/{storeId}/{productId} destination.
     */
    val onFlowerClick: (String, String) -> Unit = { storeId, productId ->
        navController.navigate("flower/$storeId/$productId")
    }

    /**
     * The bar is recomputed from currentRoute on each back-stack change. Detail screens such as
     * search or flower therefore draw without it.
     */
    Scaffold(
        modifier = modifier,
        bottomBar = {
            if (tabs.any { it.route == currentRoute }) BottomBar(navController, currentRoute)
        }
    ) { innerPadding ->
        NavHost(
            navController = navController,
            startDestination = startDestination,
            modifier = Modifier.padding(innerPadding)
        ) {
            // The welcome screen only pushes login or register; nothing is popped, so Back returns
            // here.
            composable("welcome") {
                WelcomeScreen(
                    onLoginClick = { navController.navigate("login") },
                    onRegisterClick = { navController.navigate("register") }
                )
            }
            // The register screen gets navigateToRoute so it can move on to otp once signing up
            // succeeds.
            composable("register") {
                RegisterScreen(navigateToRoute = navigateToRoute, onBackClick = onBackClick)
            }
            // The email is an optional query argument with default "", so plain "otp" also matches
            // and yields an empty email.
            composable("otp?email={email}", listOf(navArgument("email") { defaultValue = "" })) {
                OtpScreen(email = it.argument("email"), navigateToRoute = navigateToRoute)
            }
            // The login screen and the address screen share loginViewModel, so what login learned
            // is still there when the address form opens.
            composable("login") {
                LoginScreen(loginViewModel, navigateToRoute, onBackClick)
            }
            // The address screen receives navigateToRoute, so it can clear the stack when it opens
            // home.
            composable("address") {
                AddressScreen(loginViewModel, navigateToRoute)
            }
            // Only a back callback is passed, so this screen can leave only by popping.
            composable("new_password") {
                NewPasswordScreen(onBackClick = onBackClick)
            }
            // Home, search, category and flower all share homeViewModel, so data loaded on home is
            // already present on the detail screens.
            composable("home") {
                HomeScreen(
                    homeViewModel = homeViewModel,
                    onSearchClick = { navController.navigate("search") },
                    onCategoryClick = { navController.navigate("category/${Uri.encode(it)}") }
                )
            }
            // The cart destination is not shown until the profile data has loaded.
            composable("cart") {
                // The cart offers the profile's addresses, so it opens once they are loaded.
                LaunchedEffect(Unit) { profileViewModel.loadInitialData() }
                val profileState by profileViewModel.profileDetailState.collectAsStateWithLifecycle()
                // While the state is None or Loading nothing is drawn. Both Error and Success go
                // on to Cart.
                if (profileState is ResultResponse.Loading || profileState is ResultResponse.None) {
                    return@composable
                }
                // Cart receives profileViewModel along with cartViewModel. The checkout route
                // carries the shop and checkout ids, which the order destination reads back.
                Cart(
                    onSnackClick = { shopId, productId -> onFlowerClick(shopId.toString(), productId) },
                    onOrderDetail = { shopId, checkoutId ->
                        navController.navigate("order/$shopId/$checkoutId")
                    },
                    cartViewModel = cartViewModel,
                    profileViewModel = profileViewModel,
                    modifier = Modifier
                )
            }
            // Profile gets navigateToRoute as onNavigateOut, so leaving the signed-in part can
            // wipe the stack.
            composable("profile") {
                Profile(
                    modifier = Modifier,
                    onProfileDetailClick = { title ->
                        when (title) {
                            "Address" -> navController.navigate("address")
                            "Change Password" -> navController.navigate("new_password")
                        }
                    },
                    onNavigateOut = navigateToRoute,
                    profileViewModel = profileViewModel
                )
            }
            // The search screen reads homeViewModel and opens flowers through the same
            // onFlowerClick as a category does.
            composable("search") {
                SearchFlower(
                    homeViewModel = homeViewModel,
                    onFlowerClick = onFlowerClick,
                    onBackClick = onBackClick
                )
            }
            // A category title that is missing reads as "" through argument().
            composable("category/{title}") {
                CategoryDetail(
                    title = it.argument("title"),
                    homeViewModel = homeViewModel,
                    onFlowerClick = onFlowerClick,
                    onBackClick = onBackClick
                )
            }
            // The flower screen gets both homeViewModel and cartViewModel, so adding to the cart
            // here updates the state the Cart tab shows.
            composable("flower/{storeId}/{productId}") {
                FlowerDetail(
                    storeId = it.argument("storeId"),
                    productId = it.argument("productId"),
                    homeViewModel = homeViewModel,
                    cartViewModel = cartViewModel,
                    onBackClick = onBackClick
                )
            }
            // Only checkoutId is read; the shopId segment has to be in the path to match the route
            // but is not passed on.
            composable("order/{shopId}/{checkoutId}") {
                GeneralOrder(
                    checkoutId = it.argument("checkoutId"),
                    cartViewModel = cartViewModel,
                    onOrderCreated = { orderId -> navController.navigate("qr/$orderId") },
                    onBackClick = onBackClick
                )
            }
            // Payment is observed inside QrOrder, which calls onPaid with the order id.
            composable("qr/{orderId}") {
                QrOrder(
                    orderId = it.argument("orderId"),
                    cartViewModel = cartViewModel,
                    onPaid = { orderId ->
                        navController.navigate("payment_success/$orderId") { popUpTo("cart") }
                    },
                    onBackClick = onBackClick
                )
            }
            // The orderId is shown on the success screen.
            composable("payment_success/{orderId}") {
                PaymentSuccessScreen(
                    orderId = it.argument("orderId"),
                    upPress = { navController.navigate("home") { popUpTo("home") { inclusive = true } } }
                )
            }
        }
    }
}

/**
 * A missing bundle or argument gives "" rather than null.
 */
private fun NavBackStackEntry.argument(name: String) = arguments?.getString(name).orEmpty()

/**
 * One item per tab. Each click navigates to that tab's route.
 */
@Composable
private fun BottomBar(navController: NavHostController, currentRoute: String?) {
    // The selected state comes from the currentRoute passed in, not from the controller.
    NavigationBar(containerColor = Color.White) {
        tabs.forEach { tab ->
            val selected = tab.route == currentRoute
            NavigationBarItem(
                selected = selected,
                onClick = {
                    navController.navigate(tab.route) {
                        // Pops down to home without removing it, so tab switches never pile up.
                        // For example, home, cart, then tapping profile leaves home, profile.
                        popUpTo("home")
                        // Tapping the tab that is already on top does not push a second copy.
                        launchSingleTop = true
                    }
                },
                icon = {
                    Icon(
                        painterResource(if (selected) tab.selectedIcon else tab.icon),
                        contentDescription = null,
                        tint = Color.Unspecified
                    )
                },
                label = {
                    Text(stringResource(tab.title), color = if (selected) primaryLight else Color.Gray)
                }
            )
        }
    }
}
