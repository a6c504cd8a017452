/* The page objects the app calls through loadUrl("javascript:..."). */
function byId(id) {
  var e = document.getElementById(id);
  if (!e) {
    e = document.createElement(id === 'mensaje' ? 'textarea' : 'div');
    e.id = id;
    (document.getElementById('contentFicha') || document.body).appendChild(e);
  }
  return e;
}
function addLine(id, html) {
  var d = document.createElement('div');
  d.innerHTML = html;
  byId(id).appendChild(d);
}
function esc(t) {
  var d = document.createElement('div');
  d.textContent = t || '';
  return d.innerHTML;
}
var destinatarios = {
  add: function (name, phone, address) { addLine('destinatarios', '<p class="destinatario">' + esc(name) + ' &lt;' + esc(address || phone) + '&gt;</p>'); },
  addContactList: function (html) { addLine('destinatarios', html); }
};
var input = {
  addDestinatario: function (name, phone, email) { destinatarios.add(name, phone, email); },
  writeMessage: function (text) { byId('mensaje').value = text; }
};
var interfaz = { writeMessage: function (text) { addLine('mensajes', '<p class="bocadillo">' + esc(text) + '</p>'); } };
var sherpa = {
  startSpeech: function () { document.body.classList.add('speaking'); },
  stopSpeech: function () { document.body.classList.remove('speaking'); }
};
var canciones = {
  setBufferingText: function (text) { byId('cancion').textContent = text; },
  setPlaying: function () { byId('cancion').className = 'playing'; },
  resetearPlaylist: function () { byId('cancion').className = ''; }
};
function profile(o) {
  o.setUsername = function (name) { byId('usuario').textContent = name; };
  o.setPicture = function (url) { byId('foto').style.backgroundImage = 'url(' + url + ')'; };
  return o;
}
var facebook = profile({});
var Modules = profile({
  cameraIcon: { attr: function (name, value) { byId('camara').setAttribute(name, value); } }
});
function setAppointmentDate(date) { byId('fecha').textContent = date; }
function showMosaic() { byId('mosaico').style.display = 'block'; }
var Carousel = { Layout: { hide: function () { byId('carrusel').style.display = 'none'; } } };
