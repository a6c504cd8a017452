/* What the pages' links call: each passes on to the app's bridge (ChatWebController). */
function llamarContacto(phone) { MyAndroidInterface.llamarContacto(String(phone)); }
function enviarSmsContacto(phone) { MyAndroidInterface.enviarSmsContacto(String(phone)); }
function enviarEmailContacto(email) { MyAndroidInterface.enviarEmailContacto(String(email)); }
function mostrarFichaContacto(phone) { MyAndroidInterface.mostrarFichaContacto(String(phone)); }
function irPagina(url) { MyAndroidInterface.irPagina(url); }
function replyTwitter(id, nick) { MyAndroidInterface.replyTwitter(id, nick); }
function retweet(id) { MyAndroidInterface.retweet(id); }
function addTweetToFavorites(id) { MyAndroidInterface.addTweetToFavorites(id); }
function enviarRespuestaTwitter(type, user) { MyAndroidInterface.enviarRespuestaTwitter(type, user); }
